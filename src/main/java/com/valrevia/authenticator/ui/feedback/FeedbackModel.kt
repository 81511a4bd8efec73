/*
 * Holds the feedback form's state as observable fields bound to the layout and decides whether
 * sending is allowed. Each setter stores the text and calls validateForm, which sets enableSendBtn
 * and asks the attached view to recolour its send button. submitFeedback builds a FeedBackRequest
 * that carries the device details serialised as JSON. It sends the request through the
 * U2fAuthorizationManager's service, on the io scheduler, with results observed on the ui
 * scheduler.
 */
package com.valrevia.authenticator.ui.feedback

import android.text.TextUtils
import android.util.Patterns
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.base.BaseViewModel
import analytics.AnalyticServiceEvents
import analytics.trackServiceCall
import app.feedback.FeedbackSubscriber
import app.feedback.FeedbackView
import app.security.UserDataRepository
import app.u2f.U2fAuthorizationManager
import auth.request.DeviceDetails
import auth.request.FeedBackRequest
import com.google.gson.Gson
import com.valrevia.authenticator.BuildConfig
import com.valrevia.authenticator.common.helper.DeviceHelper

class FeedbackModel(
    var cryptoUtil: UserDataRepository,
    var deviceRepository: U2fAuthorizationManager?
) : BaseViewModel<FeedbackView>() {
    @JvmField
    val email = ObservableField<String>()
    /**
     * Null until the spinner picks an entry other than the placeholder.
     */
    var reason = ObservableField<String>()
    val description = ObservableField<String>()
    @JvmField
    var enableSendBtn = ObservableBoolean()

    fun setEmail(text: CharSequence) {
        email.set(text.toString())
        validateForm()
    }

    fun setDescription(text: CharSequence) {
        description.set(text.toString())
        validateForm()
    }

    fun isValidEmail(text: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(text).matches()

    /**
     * Sends the form with the device's details; FeedbackSubscriber clears loading and reports
     * the result to the view.
     */
    fun submitFeedback() {
        // With no manager, nothing is sent and loading is never turned on.
        val repository = deviceRepository ?: return
        val details = DeviceDetails(model = DeviceHelper.getDeviceName(), platform = "Android", uuid = DeviceHelper.getDeviceId(), version = BuildConfig.VERSION_NAME)
        // The fields are read as they stand, so sending is gated only by the view's use of
        // enableSendBtn.
        val request = FeedBackRequest(description.get(), Gson().toJson(details), email.get(), reason.get())
        setLoading(true)
        // The call runs on the io scheduler, and FeedbackSubscriber receives its result on the ui
        // scheduler; trackServiceCall also gets the feedbackEvents set.
        repository.service.sendFeedback(request)
            ?.subscribeOn(repository.schedulerProvider.io())
            ?.observeOn(repository.schedulerProvider.ui())
            ?.trackServiceCall(repository.analyticsManager, AnalyticServiceEvents.feedbackEvents)
            ?.subscribe(FeedbackSubscriber(this))
    }

    fun validateForm() {
        if (email.get() != null &&
            description.get() != null &&
            reason.get() != null &&
            isValidEmail(email.get().toString()) &&
            reason.get() != "What are you writing to us about?" &&
            !TextUtils.isEmpty(description.get()) &&
            !TextUtils.isEmpty(email.get())
        ) {
            enableSendBtn.set(true)
            // The view callback is made on both branches so the header colour always tracks
            // enableSendBtn. It is skipped when no view is attached.
            if (getView() != null) {
                getView()?.updateSendButtonColor()
            }
        } else {
            enableSendBtn.set(false)
            if (getView() != null) {
                getView()?.updateSendButtonColor()
            }
        }
    }
}
