/*
 * Adapts one target object to several callback interfaces, and each override casts target to the
 * type its branch needs, so an instance only works through the interface matching its target and
 * kind. The activity-result path closes the add-account screen on success. The c path hands a
 * completer to the target and returns a fixed label. The f path turns an attestation token into
 * two integrity flags and tells the view whether it passed. The get path parses a date string or
 * reads an error body into a SessionState.
 */
package s

import ah.x_2
import android.app.Activity
import android.util.Base64
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.q_2
import attestation.AttestationPresenter
import attestation.AttestationView
import com.valrevia.authenticator.common.helper.safenet.SafeNetCheckHelper
import com.valrevia.authenticator.common.helper.safenet.SafeNetErrorException
import com.valrevia.authenticator.ui.add_account.AddAccountActivity
import network.ErrorBodyParser
import org.json.JSONObject
import org.threeten.bp.ZonedDateTime
import safenet.SafeNetHelper
import safenet.SafeNetResult
import session.SessionState
import java.nio.charset.StandardCharsets

// One instance serves a single callback; kind selects the branch where an interface has several
class y0_2(@JvmField val target: Any?, @JvmField val kind: Int) :
    n0.b_2.c_2<Any?>,
    m2.g_2<Any?>,
    ActivityResultCallback<Any?>,
    d5.e_2<Any?> {
    override fun onActivityResult(payload: Any?) {
        val activity = (target as AddAccountActivity)
        val result = payload as Int?
        val NO_RESULT_CODE = AddAccountActivity.NO_RESULT_CODE
        // Only RESULT_OK passes the result on; null or any other code leaves the activity open.
        // For example, -1 gives setResult(-1) and then finish().
        if (result != null && result == Activity.RESULT_OK) {
            activity.setResult(result)
            activity.finish()
        }
    }

    override fun c(completer: n0.b_2.a_2<Any?>): Any {
        when (kind) {
            0 -> {
                (target as p0_2.e_2).a = completer
                return "waitFor3AResult"
            }
            else -> {
                val reader = target as q_2
                // Assigns k while holding the monitor of reader.a, so other code that locks the
                // same object sees the write.
                synchronized(reader.a) {
                    reader.k = completer
                    return "ProcessingImageReader-close"
                }
            }
        }
    }

    override fun f(payload: Any?) {
        val presenter = target as AttestationPresenter
        val attestationResponse = payload as z4.b_2
        presenter.setLoading(false)
        // A null token becomes an empty string, which splits into one part, so parts[1] throws and
        // the catch reports failure.
        val jwsResult = (attestationResponse.a as z4.c_2).O() ?: ""
        val result: SafeNetResult = try {
            // Splits on dots, so "h.p.s" gives ["h","p","s"]: the header is parts[0] and the
            // URL-safe Base64 payload is parts[1].
            val parts = Regex("\\.").split(jwsResult).toTypedArray()
            val header = HashMap<String, Any>()
            SafeNetHelper.parseHeader(parts[0], header)
            val bytes = Base64.decode(parts[1], Base64.URL_SAFE)
            val json = JSONObject(String(bytes, Charsets.UTF_8))
            // Flags count only from a token that the attestation service signed.
            if (SafeNetCheckHelper.isSignedByAttestationService(parts, header)) {
                SafeNetResult(json.optBoolean("basicIntegrity"), json.optBoolean("ctsProfileMatch"))
            } else {
                SafeNetResult(false, false)
            }
        } catch (e: Exception) {
            // Any split, decode or JSON error counts as a failed check instead of propagating.
            SafeNetResult(false, false)
        }
        // Both flags must be true; basicIntegrity true with ctsProfileMatch false still fails.
        if (result.basicIntegrity && result.ctsProfileMatch) {
            (presenter.getView() as AttestationView?)?.onAttestationPassed()
        } else {
            (presenter.getView() as AttestationView?)?.onAttestationFailed(SafeNetErrorException(result))
        }
    }

    override fun get(): Any? {
        when (kind) {
            // Throws on text that ZonedDateTime cannot parse.
            2 -> return ZonedDateTime.parse(target as String)
            else -> {
                val response = target as x_2?
                if (response != null) {
                    val errorBody = response.c
                    if (errorBody != null) {
                        val source = errorBody.d()
                        val buffer = source as bf.e_2
                        source.p(Long.MAX_VALUE)
                        // Read a copy so the body stays readable
                        val text = buffer.clone().L0(StandardCharsets.UTF_8)
                        return ErrorBodyParser.gson.fromJson(text, SessionState::class.java)
                    }
                }
                // Returns null when there is no response or its c field is null.
                return null
            }
        }
    }
}
