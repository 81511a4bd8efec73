package app.base

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.valrevia.authenticator.base.BaseActivity
import logging.Logger
import java.util.LinkedHashMap

/**
 * Common implementation of BaseDialogFragment
 */
abstract class BaseDialogFragment : DialogFragment() {

    var entries : LinkedHashMap<Any, Any> = LinkedHashMap()
    var baseActivity : BaseActivity? = null

    @LayoutRes
    abstract fun getLayoutResId(): Int

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is BaseActivity) {
            this.baseActivity = context
        }
    }

    /**
     * The back key and outside touches cannot dismiss the dialog, so subclasses must provide their
     * own way to close it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The title feature must be requested before the content view is added to the window.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view = inflater.inflate(getLayoutResId(), container, false)

        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false

        return view
    }

    override fun onStart() {
        super.onStart()
        // Nested dialogs are only retained from Android N on
        if (parentFragment == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            retainInstance = true
        }
        setWidth()
    }

    override fun onDestroyView() {
        // A retained dialog drops its dismiss message before its view goes
        if (dialog != null && retainInstance) {
            dialog?.setDismissMessage(null)
        }
        super.onDestroyView()

        clearState()
    }

    override fun onDetach() {
        // Drops the activity reference so a detached fragment no longer holds its activity.
        baseActivity = null

        super.onDetach()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        /**
         * Shows the dialog, removing an earlier fragment with the same tag first.
         */
        val ft: FragmentTransaction = manager.beginTransaction()
        // Removing the old fragment and adding this one in the same transaction keeps at most one
        // dialog per tag.
        val prevFragment = manager.findFragmentByTag(tag)
        if (prevFragment != null) {
            /* if a fragment with this tag is shown, remove it*/
            ft.remove(prevFragment)
        }
        // show() throws IllegalStateException once the activity has saved its state. The failure
        // is only logged, and the dialog is not shown.
        try {
            show(ft, tag)
        } catch (e: IllegalStateException) {
            Logger.d(e, "failed to show dialog %s", javaClass.name)
        }
    }

    /**
     * Runs after the view is destroyed. Overrides should call super so that entries are emptied.
     */
    open fun clearState() {
        entries.clear()
    }

    fun setWidth() {
        if (dialog != null) {
            val minWidth = 300f
            // Set the width of dialog according to 300dp
            val window = dialog?.window
            window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // A transparent window background, so only the inflated layout is drawn.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            var lp = dialog?.window?.attributes
            // Converts 300dp to pixels. For example, densityDpi 480 divided by the default 160
            // gives 3, so the width is 900 px.
            lp?.width = (minWidth * (requireActivity().resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
            dialog?.window?.setAttributes(lp)
        }
    }
}
