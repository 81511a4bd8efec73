/*
 * Runs the feedback form: a reason spinner, a subject field, and email and description fields
 * bound to FeedbackModel. onCreate prefills the email from stored user data and validates once, so
 * the send button starts in the right state. Spinner picks set or clear the model's reason and
 * revalidate. The model then calls back updateSendButtonColor, and after a send it calls
 * onFeedbackSent, showError or showNetworkError. Both error dialogs share the
 * DialogState.currentDialog slot, so a new dialog first cancels any dialog still showing.
 */
package com.valrevia.authenticator.ui.feedback

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import com.valrevia.authenticator.analytics.ScreenAnalyticEvent
import com.valrevia.authenticator.network.response.ActivateDeviceResponse
import dagger.hilt.android.AndroidEntryPoint
import com.valrevia.authenticator.databinding.ActivityFeedbackBinding
import dialog.DialogState
import app.feedback.FeedbackView
import logging.Logger
import me.id.auth.R

@AndroidEntryPoint
class FeedbackActivity : Hilt_FeedbackActivity(), FeedbackView {
    lateinit var feedbackBinding: ActivityFeedbackBinding
    private val viewModel: FeedbackModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        feedbackBinding = ActivityFeedbackBinding.inflate(layoutInflater)
        feedbackBinding.viewModel = viewModel
        viewModel.attachView(this)
        with(viewModel) {
            // The email is prefilled only when user data exists and the stored
            // ActivateDeviceResponse is approved or YubiKey-approved; otherwise it is null and the
            // form cannot validate until the user types one.
            email.set(if (cryptoUtil.getUserData().isPresent() && ((cryptoUtil.getUserData().get() as ActivateDeviceResponse).isApproved || (cryptoUtil.getUserData().get() as ActivateDeviceResponse?)!!.isYubiKeyApproved)) (cryptoUtil.getUserData().get() as ActivateDeviceResponse).email else null)
            // reason is still null here, so this always leaves sending disabled and syncs the
            // button colour.
            validateForm()
        }

        val toolbar = feedbackBinding.toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle("Feedback")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val optionItems = getResources().getStringArray(R.array.option_array)
        val optionsAdapter = ArrayAdapter(this, R.layout.spinner_item_light, optionItems)
        val metrics = getResources().getDisplayMetrics()
        // Converts 50 dp to pixels against the 160 dpi baseline; on a 480 dpi screen this gives 50
        // × 480 / 160 = 150 px.
        val dp = (50f * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
        feedbackBinding.spinner1.setDropDownVerticalOffset(dp)
        feedbackBinding.spinner1.setAdapter(optionsAdapter)
        // The listener keeps this activity so it can reach the private viewModel and the binding.
        feedbackBinding.spinner1.setOnItemSelectedListener(SpinnerItemListener(optionItems, this))

        setContentView(feedbackBinding.getRoot())
    }

    override val screenAnalyticEvent: ScreenAnalyticEvent
        get() = ScreenAnalyticEvent.MENU_SUBMIT_REPORT

    override fun onResume() {
        applyPreferenceSettings(viewModel)
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up finishes with RESULT_CANCELED and no data, and returning true marks the item
                // as handled.
                setResult(Activity.RESULT_CANCELED)
                finish()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun updateSendButtonColor() {
        if (viewModel.isDarkTheme.get()) {
            if (viewModel.enableSendBtn.get()) {
                feedbackBinding.confirmButton.setTextColor(getColor(R.color.viridian))
            } else {
                feedbackBinding.confirmButton.setTextColor(getColor(R.color.white))
            }
        } else {
            feedbackBinding.confirmButton.setTextColor(getColor(R.color.white))
        }
    }

    override fun onFeedbackSent() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private class SpinnerItemListener(
        private val items: Array<String>,
        private val activity: FeedbackActivity
    ) : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {

        }

        override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
            if (position >= 0 && position < items.size) {
                // Index 0 is the placeholder prompt. Clearing reason keeps sending disabled, the
                // subject field is shown again, and the selected view is hidden.
                if (position == DEFAULT_POSITION) {
                    activity.viewModel.reason.set(null)
                    activity.viewModel.validateForm()
                    activity.feedbackBinding.subject.setVisibility(View.VISIBLE)
                    selectedView?.setVisibility(View.GONE)
                } else {
                    // The chosen entry's display text becomes the reason sent to the server.
                    activity.viewModel.reason.set(items[position])
                    activity.viewModel.validateForm()
                    activity.feedbackBinding.subject.setVisibility(View.GONE)
                }
            } else {
                Logger.error("Got invalid position (%d) for feedback spinner. Expected to be in the range [0, %d)", position, items.size)
            }
        }
    }

    override fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view there is no window token to hide the keyboard from.
        if (getCurrentFocus() != null) {
            val viewWithFocus = getCurrentFocus()
            imm.hideSoftInputFromWindow((viewWithFocus?.windowToken ?: null), 0)
        }
    }

    override fun showError(message: String?) {
        if (isFinishing()) return

        val buttonClick = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
        val builder: AlertDialog.Builder = AlertDialog.Builder(this, R.style.AlertDialogCustom)
        // A null message falls back to the generic something_went_wrong string.
        builder.setTitle("Error").setMessage(message ?: getString(R.string.something_went_wrong))

        builder.setPositiveButton(android.R.string.ok, buttonClick).setCancelable(false)
        // Only one error dialog is kept at a time. A dialog still showing is cancelled first, and
        // an IllegalArgumentException from cancel is ignored, so the new dialog is shown
        // regardless.
        val previousDialog = DialogState.currentDialog
        if (previousDialog != null && previousDialog.isShowing) {
            try {
                previousDialog.cancel()
            } catch (e: IllegalArgumentException) {
                // the new dialog is shown anyway
            }
        }
        // Stores the shown dialog so the next error call can cancel it.
        DialogState.currentDialog = builder.show()
    }

    override fun showNetworkError() {
        if (isFinishing()) return

        val buttonClick = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
        val builder: AlertDialog.Builder = AlertDialog.Builder(this, R.style.AlertDialogCustom)
        builder.setTitle("Network Connection Error").setMessage(
            "Network connection is required. Please check your network settings and try again."
        )

        builder.setPositiveButton(android.R.string.ok, buttonClick).setCancelable(false)
        // Same single-dialog handling as showError: cancel any showing dialog, then store the new
        // one.
        val previousDialog = DialogState.currentDialog
        if (previousDialog != null && previousDialog.isShowing) {
            try {
                previousDialog.cancel()
            } catch (e: IllegalArgumentException) {
                // the new dialog is shown anyway
            }
        }
        DialogState.currentDialog = builder.show()
    }

    companion object {
        /**
         * Index of the placeholder prompt in option_array.
         */
        private const val DEFAULT_POSITION = 0
    }
}
