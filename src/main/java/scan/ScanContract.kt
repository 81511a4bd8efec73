/*
 * Activity result contract that starts QRScanActivity with no input and reads back the string
 * stored under EXTRA_URI.
 */
package scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.valrevia.authenticator.scanner.QRScanActivity

/**
 * Opens the QR scan screen; the result is the scanned otpauth URI, or null when the scan was
 * cancelled.
 */
class ScanContract : ActivityResultContract<Void?, String?>() {

    override fun createIntent(context: Context, input: Void?): Intent =
        Intent(context, QRScanActivity::class.java)

    /**
     * Any result code other than RESULT_OK, or a missing intent or extra, gives null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        if (resultCode == Activity.RESULT_OK) intent?.getStringExtra(EXTRA_URI) else null

    companion object {
        /**
         * ScanResultListener puts the scanned value under this key, and parseResult reads it back.
         */
        const val EXTRA_URI = "uri"
    }
}
