package app.injection

import androidx.databinding.Observable
import com.valrevia.authenticator.analytics.ScreenAnalyticEvent
import com.valrevia.authenticator.ui.add_account.ManualCodeFragment

/**
 * Tracks the matching screen whenever the observed property changes.
 */
class ManualCodeOptionCallback(
    val fragment: ManualCodeFragment
): Observable.OnPropertyChangedCallback() {
    /**
     * The change itself is ignored. The current isAdvancedOptionVisible value decides which screen
     * is tracked: advanced option help when true, manual code entry otherwise.
     */
    override fun onPropertyChanged(
        sender: Observable,
        propertyId: Int
    ) {
        if (fragment.accountViewModel.isAdvancedOptionVisible.get()) {
            fragment.localAnalyticsManager.trackScreen(fragment.requireActivity(), ScreenAnalyticEvent.ADVANCE_OPTION)
        } else {
            fragment.localAnalyticsManager.trackScreen(fragment.requireActivity(), ScreenAnalyticEvent.ADD_ACCOUNT_ENTER_MANUAL_CODE)
        }
    }

}
