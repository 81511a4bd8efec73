/*
 * Builds the welcome screen from a data-bound layout whose view model is shared with the host
 * activity, then relabels its two buttons with underlined text. onCreateView must run before
 * onViewCreated, which uses the binding it assigns.
 */
package com.valrevia.authenticator.ui.welcome

import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.base.BaseBindingFragment
import com.valrevia.authenticator.analytics.ScreenAnalyticEvent
import app.databinding.WelcomeBinding
import me.id.auth.R

class WelcomeFragment : BaseBindingFragment<WelcomeBinding, WelcomeViewModel>() {
    lateinit var fragmentWelcomeBinding: WelcomeBinding
    /**
     * activityViewModels scopes this view model to the host activity, so fragments of the same
     * activity share one instance.
     */
    private val viewModel : WelcomeViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentWelcomeBinding = WelcomeBinding.inflate(layoutInflater)
        fragmentWelcomeBinding.viewModel = viewModel
        // Giving the binding a lifecycle owner lets LiveData expressions in the layout observe and
        // refresh.
        fragmentWelcomeBinding.lifecycleOwner = this
        return fragmentWelcomeBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val intermedTxt = SpannableString(getString(R.string.welcome_note_message_link_text))
        // The span runs from 0 to the full length, underlining the whole label.
        intermedTxt.setSpan(UnderlineSpan(), 0, intermedTxt.length, 0)
        fragmentWelcomeBinding.primaryButton.text = intermedTxt

        val needAssistance = SpannableString(getString(R.string.assistance))
        val tapHereTxt = SpannableString(getString(R.string.tap_here))
        tapHereTxt.setSpan(UnderlineSpan(), 0, tapHereTxt.length, 0)
        // Only the tap-here part carries an underline; concat keeps each part's spans, so the
        // assistance text and the space stay plain.
        fragmentWelcomeBinding.secondaryButton.text =
            TextUtils.concat(needAssistance, " ", tapHereTxt);
    }

    /**
     * Returns null, so this screen supplies no analytic event.
     */
    override fun getScreenEvent(): ScreenAnalyticEvent? {
        return null
    }
}
