/*
 * Starts a view intent for the URL and lets the system pick the app that opens it.
 */
package browser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import logging.Logger
import me.id.auth.R

/**
 * Opens a web page in the device's browser; without a browser the user is told so.
 */
object BrowserLauncher {
    @JvmStatic
    fun open(activity: Activity, url: String?) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Logger.e(e, "There isn't an available browser to handle the url %s", url)
            Toast.makeText(activity.baseContext, R.string.error_please_install_a_browser, Toast.LENGTH_LONG).show()
        }
    }
}
