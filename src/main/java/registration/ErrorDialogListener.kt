/*
 * Whichever button index was clicked, the dialog is dismissed and then the activity given at
 * construction finishes.
 */
package registration

import android.app.Activity
import android.content.DialogInterface

/**
 * OK button of the login request's error dialog: the request cannot go on, so the screen closes.
 */
class ErrorDialogListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.finish()
    }
}
