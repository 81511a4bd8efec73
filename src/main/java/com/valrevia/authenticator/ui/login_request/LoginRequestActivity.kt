/*
 * Shows an approve or deny prompt for a pushed U2F event and hands the outcome back to whoever
 * started the screen. onCreate fills the view model's observable fields from the event it read
 * from saved state. The view model then drives the screen through RegistrationView callbacks.
 * onKindResolved and showTypeError set a result and finish. showMessage and showNetworkError raise
 * a non-cancelable dialog that replaces the one held in DialogState.currentDialog. A local
 * receiver is registered in onResume and removed in onPause, and it finishes the screen on an
 * ACTION_SEND broadcast.
 */
package com.valrevia.authenticator.ui.login_request

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valrevia.authenticator.analytics.CustomAnalyticEvent
import com.valrevia.authenticator.analytics.ScreenAnalyticEvent
import com.valrevia.authenticator.network.response.ActivateDeviceResponse
import com.valrevia.authenticator.network.response.u2f.U2fKindType
import com.valrevia.authenticator.wearconnection.SendWearNotification
import dagger.hilt.android.AndroidEntryPoint
import com.valrevia.authenticator.databinding.ActivityLoginRequestBinding
import dialog.DialogState
import logging.logger
import me.id.auth.R
import registration.ErrorDialogListener
import registration.NetworkErrorListener
import app.u2f.registration.RegistrationView
import java.text.DateFormat
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

@AndroidEntryPoint
class LoginRequestActivity : UiActivity(), RegistrationView {

    /**
     * Assigned in onCreate, which runs before onResume registers it, so onResume and onPause
     * always see it initialized.
     */
    lateinit var messageReceiver: DismissLoginReceiver

    val viewModel by viewModels<LoginRequestViewModel>()

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun getScreenAnalyticsEvent(): ScreenAnalyticEvent {
        return ScreenAnalyticEvent.POPUP_PUSH_YES_NO
    }

    override fun onKindResolved(type: U2fKindType) {
        SendWearNotification.call(this, "", true)

        val intent = Intent().apply {
            // Only the enum ordinal crosses back to the caller, so the caller has to map it back
            // to U2fKindType; reordering the enum constants changes what a stored number means.
            putExtra("type", type.ordinal)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showMessage(message: String?) {

        logger("error during login request: $message")

        // The message is still logged above, but no dialog is raised on a screen that is already
        // finishing.
        if (isFinishing) return
        val dialogOnClick = ErrorDialogListener(this)
        // A null message falls back to the generic string resource.
        val msg = message ?: getString(R.string.something_went_wrong)
        val builder = AlertDialog.Builder(this, R.style.AlertDialogCustom)
        builder.setTitle("Error").setMessage(msg)
        builder.setPositiveButton(android.R.string.ok, dialogOnClick).setCancelable(false)
        val currentDialog = DialogState.currentDialog
        // Only one dialog is tracked at a time: a visible one is cancelled first. If cancel throws
        // IllegalArgumentException, the new dialog is shown and stored in the catch, and the early
        // return keeps it from being shown a second time below.
        if (currentDialog != null && currentDialog.isShowing) {
            try {
                currentDialog.cancel()
            } catch (e: IllegalArgumentException) {
                DialogState.currentDialog = builder.show()
                return
            }
        }
        DialogState.currentDialog = builder.show()
    }

    override fun showTypeError(type: U2fKindType, message: String?) {
        SendWearNotification.call(this, "", true)

        val intent = Intent().apply {
            putExtra("type", type.ordinal)
            putExtra("error_message", message)
        }
        // The type ordinal and the message travel back under the same keys as on success, but with
        // RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    override fun showNetworkError() {
        if (isFinishing) return
        val dialogOnClick = NetworkErrorListener(this)
        val msg = "Network connection is required. Please check your network settings and try again."
        val builder = AlertDialog.Builder(this, R.style.AlertDialogCustom)
        builder.setTitle("Network Connection Error").setMessage(msg)
        builder.setPositiveButton(android.R.string.ok, dialogOnClick).setCancelable(false)
        val currentDialog = DialogState.currentDialog
        if (currentDialog != null && currentDialog.isShowing) {
            try {
                currentDialog.cancel()
            } catch (e: IllegalArgumentException) {
                DialogState.currentDialog = builder.show()
                return
            }
        }
        DialogState.currentDialog = builder.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature and the fullscreen flags are set before super.onCreate and
        // setContentView, since a window feature must be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)

        val binding = ActivityLoginRequestBinding.inflate(layoutInflater)
        binding.run {
            viewModel = this@LoginRequestActivity.viewModel
        }
        // Attached before any request runs, so callbacks from the view model reach this screen.
        viewModel.attachView(this@LoginRequestActivity)
        runAnalytics()
        val u2FEvent = viewModel.u2fEvent
        if (u2FEvent != null) {
            // Any kind other than REGISTRATION, null included, is rewritten to CONFIRMATION on the
            // view model's own event object. trackAnalytics later reads that kind, so such an
            // event counts as a login.
            if (u2FEvent.kind == U2fKindType.REGISTRATION) {
                viewModel.analyticsManager.trackEvent(CustomAnalyticEvent.PUSH_DISPLAY_NOTIF_PUSH_ENROLL_PROMPT)
                viewModel.title.set("Registration Request")
            } else {
                u2FEvent.kind = U2fKindType.CONFIRMATION
                viewModel.analyticsManager.trackEvent(CustomAnalyticEvent.PUSH_DISPLAY_NOTIF_PUSH_LOGIN_PROMPT)
                viewModel.title.set("Login Request")
            }

            val metaData = u2FEvent.metadata
            viewModel.consumer.set(metaData?.consumer)

            // The stored user data is cast to ActivateDeviceResponse; any other type throws
            // ClassCastException here.
            val deviceData = viewModel.cryptoUtil.getUserData().get() as ActivateDeviceResponse
            viewModel.userName.set(deviceData.email)

            val location = u2FEvent.location

            viewModel.location.set(location?.ipAddress)
            viewModel.systemName.set(metaData?.platform)

            // Kotlin's toString on a null location gives the text "null", so this field is always
            // set.
            viewModel.locationInfo.set(u2FEvent.location.toString())

            // The pattern expects an RFC 822 offset such as +0000 after the seconds; a missing
            // createdAt parses as an empty string, which yields null with ParsePosition rather
            // than throwing, so the date and time stay unset.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
            val date = format.parse(u2FEvent.createdAt ?: "", ParsePosition(0))
            val dateFormatter: DateFormat = SimpleDateFormat("MMMM d, yyyy", Locale.getDefault())
            // The time shows the 12-hour clock and the zone: 14:05 becomes "02:05 PM" followed by
            // the default zone's abbreviation.
            val timeFormatter: DateFormat = SimpleDateFormat("hh:mm a z", Locale.getDefault())
            date?.let {
                viewModel.globalDate.set(dateFormatter.format(it))
                viewModel.timeInfo.set(timeFormatter.format(it))
            }
        }

        // Created here but only listening between onResume and onPause.
        messageReceiver = DismissLoginReceiver()

        setContentView(binding.root)
    }

    /**
     * Back is swallowed, so the back key cannot close the prompt, and no result is set this way.
     */
    override fun onBackPressed() {
        // Do nothing
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver)
    }

    override fun onResume() {
        showNetworkErrorIfOffline(viewModel)
        super.onResume()
        // Any local broadcast with ACTION_SEND finishes the screen without calling setResult, so
        // the caller receives the default RESULT_CANCELED with no extras.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            messageReceiver,
            IntentFilter(Intent.ACTION_SEND)
        )
    }

    inner class DismissLoginReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

}
