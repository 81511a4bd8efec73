/*
 * Holds one process-wide reference to the alert dialog the screens show; it starts null.
 */
package dialog

import android.app.AlertDialog

/**
 * The one alert dialog the screens keep track of: a new dialog cancels a showing one before it
 * takes its place.
 */
object DialogState {
    @JvmStatic
    var currentDialog: AlertDialog? = null
}
