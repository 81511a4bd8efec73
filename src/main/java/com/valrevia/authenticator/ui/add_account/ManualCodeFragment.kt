/*
 * Shows the manual code-entry form, bound to the activity-shared AccountViewModel, and styles its
 * otpMode, digitMode and shaMode TabLayouts as segmented controls. onCreateView inflates and binds
 * the layout first; onViewCreated then asks the host AddAccountActivity to update tab colors,
 * forces white tab text in dark theme, applies left, center and right tab drawables, and registers
 * ManualCodeOptionCallback on isAdvancedOptionVisible. onDestroyView resets the shared form, so
 * the next entry starts empty with default options.
 */
package com.valrevia.authenticator.ui.add_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.activityViewModels
import com.google.android.material.tabs.TabLayout
import com.valrevia.authenticator.analytics.ScreenAnalyticEvent
import analytics.AnalyticsTracker
import app.injection.HiltFragmentBase
import app.injection.ManualCodeOptionCallback
import javax.inject.Inject
import me.id.auth.R
import com.valrevia.authenticator.databinding.FragmentManualEnterCodeBinding

class ManualCodeFragment : HiltFragmentBase<FragmentManualEnterCodeBinding, AccountViewModel>() {

    /**
     * The menu is cleared before inflating manualcode_menu, so only this fragment's items appear.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.manualcode_menu, menu)
    }

    lateinit var fragmentManualEnterCodeBinding: FragmentManualEnterCodeBinding
    @Inject
    lateinit var localAnalyticsManager: AnalyticsTracker
    override fun getTracker(): AnalyticsTracker = localAnalyticsManager

    override fun getScreenEvent(): ScreenAnalyticEvent = ScreenAnalyticEvent.ADD_ACCOUNT_ENTER_MANUAL_CODE

    val accountViewModel: AccountViewModel by activityViewModels()

    companion object {
        const val DEFAULT_TAB = 0
    }


    /**
     * Uses relative padding, so start and end keep their sides in right-to-left layouts.
     */
    fun applyTabBackground(@DrawableRes drawableId: Int, view: View) {
        val start = view.paddingStart
        val top = view.paddingTop
        val end = view.paddingEnd
        val bottom = view.paddingBottom

        val drawable = AppCompatResources.getDrawable(view.context, drawableId)
        ViewCompat.setBackground(view, drawable)

        // Setting the background drops the padding, so it is restored
        ViewCompat.setPaddingRelative(view, start, top, end, bottom)
    }

    fun styleTabs(tabLayout: TabLayout) {
        // A TabLayout's first child is its internal strip with one view per tab. getChildAt
        // returns null past the last tab, so with two tabs only the left and center drawables are
        // applied. Tabs after the third are left unstyled.
        val tabStrip = tabLayout.getChildAt(0) as ViewGroup

        val tab0 = tabStrip.getChildAt(0)
        val tab1 = tabStrip.getChildAt(1)
        val tab2 = tabStrip.getChildAt(2)

        tab0?.let {
            applyTabBackground(R.drawable.tab_selector_left, it)
        }
        tab1?.let {
            applyTabBackground(R.drawable.tab_selector_center, it)
        }
        tab2?.let {
            applyTabBackground(R.drawable.tab_selector_right, it)

        }
    }

    /**
     * The cast to AddAccountActivity throws ClassCastException if the fragment is hosted by any
     * other activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AddAccountActivity).updateManualCodeTabColors()


        // Normal and selected text are both white, so in dark theme the selected tab shows only
        // through its background drawable.
        if (accountViewModel.isDarkTheme.get()) {
            fragmentManualEnterCodeBinding.otpMode.setTabTextColors(
                ContextCompat.getColor(view.context, R.color.white),
                ContextCompat.getColor(view.context, R.color.white)
            )

            fragmentManualEnterCodeBinding.digitMode.setTabTextColors(
                ContextCompat.getColor(view.context, R.color.white),
                ContextCompat.getColor(view.context, R.color.white)
            )

            fragmentManualEnterCodeBinding.shaMode.setTabTextColors(
                ContextCompat.getColor(view.context, R.color.white),
                ContextCompat.getColor(view.context, R.color.white)
            )
        }

        // The OTP mode row has two tabs, styled as left and right segments
        val tabStrip = fragmentManualEnterCodeBinding.otpMode.getChildAt(0) as ViewGroup

        // Nullable because getChildAt returns null when the strip has fewer children.
        val tab0: View? = tabStrip.getChildAt(0)
        val tab1: View?  = tabStrip.getChildAt(1)

        tab0?.let {
            applyTabBackground(R.drawable.tab_selector_left, it)
        }
        tab1?.let {
            applyTabBackground(R.drawable.tab_selector_right, it)
        }

        styleTabs(fragmentManualEnterCodeBinding.digitMode)
        styleTabs(fragmentManualEnterCodeBinding.shaMode)

        // Registers on the isAdvancedOptionVisible instance that exists now; the callback receives
        // this fragment.
        accountViewModel.isAdvancedOptionVisible.addOnPropertyChangedCallback(
            ManualCodeOptionCallback(this))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Must run before onViewCreated, which reads this lateinit binding.
        fragmentManualEnterCodeBinding = FragmentManualEnterCodeBinding.inflate(layoutInflater)
        fragmentManualEnterCodeBinding.viewModel = accountViewModel
        fragmentManualEnterCodeBinding.lifecycleOwner = this
        return fragmentManualEnterCodeBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Setting the fields directly does not run the validate methods, so emptying them shows no
        // required-field messages.
        this.accountViewModel.issuerError.set("")
        this.accountViewModel.accountNameError.set("")
        this.accountViewModel.secretError.set("")
        this.accountViewModel.issuer.set("")
        this.accountViewModel.accountName.set("")
        this.accountViewModel.secret.set("")
        // These fields are replaced with new objects instead of set, so bindings or callbacks
        // attached to the old instances no longer see changes, including the isAdvancedOptionVisible
        // callback added in onViewCreated.
        this.accountViewModel.algorithm = ObservableField("SHA1")
        this.accountViewModel.digits = ObservableInt(6)
        this.accountViewModel.isCounterBased = ObservableBoolean(false)
        this.accountViewModel.isExpanded = ObservableBoolean(false)
        // Starts the next form with confirm disabled until validateAndSubmit passes again.
        this.accountViewModel.submitEnabled = ObservableBoolean(false)
        this.accountViewModel.isAdvancedOptionVisible = ObservableBoolean(false)
    }
}
