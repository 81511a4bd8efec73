/*
 * Reuses the delete-account dialog layout as a one-button notice about relinking the device. The
 * host activity must implement UserDeleteCallback, or attaching throws.
 */
package app.welcome

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.base.BaseDialogFragment
import logging.Logger
import me.id.auth.R

class RegisterUserDeleteDialog : BaseDialogFragment() {

    companion object {

    }

    @JvmField
    var callback: UserDeleteCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            callback = activity as UserDeleteCallback
        } catch (cce: ClassCastException) {
            Logger.d(cce, "error Calling Activity must implement UserDeleteCallback")
            throw ClassCastException("Calling Activity must implement UserDeleteCallback")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view with id cancelBtn is relabelled as the OK button, and the delete button and
        // divider are hidden.
        val okButton: TextView = view?.findViewById<TextView>(R.id.cancelBtn) as TextView
        val hiddenDeleteButton: TextView = view?.findViewById<TextView>(R.id.deleteBtn) as TextView
        val divider = view?.findViewById<View>(R.id.divider) as View
        val descText = view?.findViewById<TextView>(R.id.deleteDescriptionText) as TextView

        okButton.text = getString(R.string.ok)
        hiddenDeleteButton.visibility = View.GONE
        divider.visibility = View.GONE
        descText.text = getString(R.string.relinking_device_msg)

         // The only visible button hands this dialog to RemoveClickListener, which receives the
         // dialog and can reach callback.
         okButton.setOnClickListener(RemoveClickListener(this))
    }

    interface UserDeleteCallback {

        fun remove()
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_delete_account
    }
}
