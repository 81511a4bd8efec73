/*
 * Inflates the add-account layout and binds it to the AccountViewModel scoped to the host
 * activity. Because of that scope, form state is shared with the other add-account fragments. The
 * fragment reports the ADD_ACCOUNT screen event.
 */
package com.valrevia.authenticator.ui.add_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.valrevia.authenticator.analytics.ScreenAnalyticEvent
import app.base.BaseBindingFragment
import com.valrevia.authenticator.databinding.FragmentAddAccountBinding
import timber.log.Timber

class AddAccountFragment :
    BaseBindingFragment<FragmentAddAccountBinding, AccountViewModel>() {
    override fun getScreenEvent(): ScreenAnalyticEvent = ScreenAnalyticEvent.ADD_ACCOUNT

    lateinit var fragmentAddAccountBinding: FragmentAddAccountBinding
    /**
     * activityViewModels returns the instance owned by the host activity, the same one
     * ManualCodeFragment receives.
     */
    val accountViewModel: AccountViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Logs only the back-stack depths of the parent and child fragment managers.
        Timber.d("backStackEntryCount: parent: " + parentFragmentManager.backStackEntryCount + " child " + childFragmentManager.backStackEntryCount)
        fragmentAddAccountBinding = FragmentAddAccountBinding.inflate(layoutInflater)
        fragmentAddAccountBinding.viewModel = accountViewModel
        // A lifecycle owner lets the binding observe LiveData values and update the views.
        fragmentAddAccountBinding.lifecycleOwner = this
        return fragmentAddAccountBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
