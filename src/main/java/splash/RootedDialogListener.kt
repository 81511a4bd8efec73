/*
 * Any button click dismisses the dialog and finishes the activity passed in, the same as the other
 * dialog listeners do.
 */
package splash

import android.app.Activity
import android.content.DialogInterface

/**
 * OK button of the "not supported on rooted devices" dialog: the app does not go on, so the
 * splash screen closes.
 */
class RootedDialogListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.finish()
    }
}
