/*
 * Base fragment that keeps the hosting activity while attached, if it is a BaseActivity. It clears
 * its entries map when the view is destroyed. On each resume it reports the subclass's screen
 * event through the tracker.
 */
package app.base

import android.content.Context
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.valrevia.authenticator.analytics.ScreenAnalyticEvent
import com.valrevia.authenticator.base.BaseActivity
import analytics.AnalyticsTracker
import java.util.LinkedHashMap

/**
 * Base class for data-binding fragments
 */
abstract class BaseBindingFragment <T : ViewDataBinding, V: BaseViewModel<*>>
    : Fragment() {

    var baseActivity : BaseActivity? = null
    var entries : LinkedHashMap<Any, Any> = LinkedHashMap()

    abstract fun getScreenEvent() : ScreenAnalyticEvent?

    open fun getTracker() : AnalyticsTracker? {
        return null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is BaseActivity) {
            this.baseActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearEntries()
    }

    override fun onDetach() {
        // Cleared so the fragment holds no activity reference after detaching.
        baseActivity = null
        super.onDetach()
    }

    open fun clearEntries() {
        entries.clear()
    }

    override fun onResume() {
        super.onResume()

        getScreenEvent()?.let { event ->
            val context = this.baseActivity
            // Skips tracking when the host is not a BaseActivity.
            if (context != null) {
                getTracker()?.trackScreen(context, event)
            }
        }
    }
}
