/*
 * Turns analyzer results into actions on the scan screen, remembering the last rejected value so
 * that a run of identical frames shows its toast only once.
 */
package listener

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.valrevia.authenticator.scanner.QRScanActivity
import me.id.auth.R
import scan.ScanContract

/**
 * Receives what the analyzer found in a camera frame. A found value ends the scan screen with the
 * value as its result; a code of another kind tells the person it holds no account (once for each
 * code held up) and the scan goes on; a frame without a code changes nothing.
 */
class ScanResultListener(private val activity: QRScanActivity) {

    /**
     * The last value reported as not an account; null until the first rejection.
     */
    private var shownValue: String? = null

    fun onResult(found: Boolean?, value: String?) {
        // Once the screen is finishing, results are ignored, so a late frame cannot set a second
        // result.
        if (value == null || activity.isFinishing) return
        // A null found is handled the same as false.
        if (found != true) {
            // Only consecutive repeats are suppressed; e.g. frames A, A, B, A show three toasts.
            if (value != shownValue) {
                shownValue = value
                Toast.makeText(activity, R.string.invalid_account_info, Toast.LENGTH_SHORT).show()
            }
            return
        }
        activity.stopCamera()
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(ScanContract.EXTRA_URI, value))
        activity.finish()
    }
}
