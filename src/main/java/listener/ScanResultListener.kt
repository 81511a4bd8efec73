package listener

import android.app.Activity
import android.content.Intent
import com.valrevia.authenticator.scanner.QRScanActivity
import scan.ScanContract

/**
 * Receives what the analyzer found in a camera frame. A found value ends the scan screen with the
 * value as its result; a frame without a code changes nothing.
 */
class ScanResultListener(private val activity: QRScanActivity) {

    fun onResult(found: Boolean?, value: String?) {
        if (found != true || value == null || activity.isFinishing) return
        activity.stopCamera()
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(ScanContract.EXTRA_URI, value))
        activity.finish()
    }
}
