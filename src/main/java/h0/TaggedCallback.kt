/*
 * Adapts one target object to several callback interfaces. Each interface method casts target to
 * the type it expects, so calling a method that does not match the target throws
 * ClassCastException.
 */
package h0

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.view.PreviewView
import app.util.callable.UnaryProperty
import com.valrevia.authenticator.ui.welcome.AccountListFragment
import java.security.KeyFactory
import java.security.KeyPair
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import m2.Predicate
import m2.ResultCallback
import n.Mapper
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey
import wa.SessionState

class TaggedCallback(
    val target: Any,
    val kind: Int,
) : Mapper, Predicate, ResultCallback, ActivityResultCallback<Any?> {

    /**
     * Re-decodes the key pair's public key through the EC KeyFactory and returns its point in
     * uncompressed form: a 0x04 byte followed by X and Y. The cast only succeeds when the provider
     * yields a spongycastle key.
     */
    override fun get(): ByteArray =
        with(target as KeyPair) {
            val decodedKey: PublicKey =
                KeyFactory.getInstance("EC")
                    .generatePublic(X509EncodedKeySpec(public.encoded))
            (decodedKey as BCECPublicKey).q.getEncoded(false)
        }

    // The kind chooses which target this callback works on
    override fun apply(arg: Any?): Any? =
        when (kind) {
            0 -> with(target as androidx.camera.view.a_2) {
                a(PreviewView.StreamState.STREAMING)
                null
            }
            else -> with(target as UnaryProperty) {
                val sessionState = arg as SessionState
                invoke(sessionState)
            }
        }

    override fun onActivityResult(result: Any?) =
        with(target as AccountListFragment) {
            result as ActivityResult
            // Only a RESULT_OK result calls d on the fragment's adapter, and only when that
            // adapter is non-null.
            if (result.resultCode == Activity.RESULT_OK) {
                adapter?.d()
            }
        }
}
