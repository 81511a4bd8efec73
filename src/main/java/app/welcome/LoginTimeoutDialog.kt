/*
 * Dialog fragment shown on login timeout: it demands that its host activity implement
 * LoginTimeoutCallBack, keeps that activity in callback from onAttach onward, and hands this
 * dialog to separate click listeners for its cancel and OK buttons.
 */
package app.welcome

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.base.BaseDialogFragment
import logging.Logger
import me.id.auth.R

class LoginTimeoutDialog : BaseDialogFragment() {

    companion object {
    }

    @JvmField
    var callback: LoginTimeoutCallBack? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // An activity without the interface fails the cast, and the dialog rethrows with a
            // clearer message so attaching fails at once.
            callback = activity as LoginTimeoutCallBack
        } catch (cce: ClassCastException) {
            Logger.d(cce, "error Calling Activity must implement LoginTimeoutCallBack")
            throw ClassCastException("Calling Activity must implement LoginTimeoutCallBack")
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both casts throw if the layout lacks cancelBtn or okBtn.
        val cancel: TextView = view?.findViewById<TextView>(R.id.cancelBtn) as TextView
        val okbtn: TextView = view?.findViewById<TextView>(R.id.okBtn) as TextView

        cancel.setOnClickListener(CloseClickListener(this))
        okbtn.setOnClickListener(DismissClickListener(this))

    }

    interface LoginTimeoutCallBack {
        fun onLoginTimeout()
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_timeout_login
    }
}
