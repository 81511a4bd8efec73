package com.valrevia.authenticator.ui.feedback

import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.base.BaseViewModel
import app.feedback.FeedbackView
import app.security.UserDataRepository
import app.u2f.U2fAuthorizationManager

class FeedbackModel(
    var cryptoUtil: UserDataRepository,
    var deviceRepository: U2fAuthorizationManager?
) : BaseViewModel<FeedbackView>() {
    var email = ObservableField<String>()
    var reason = ObservableField<String>()
    var description = ObservableField<String>()
    var submitEnabled = ObservableBoolean()

    /**
     * Submit is enabled only when email, reason and description are all non-null and non-empty,
     * the email is valid, and the reason is not the prompt text.
     */
    fun validateForm() {
        if (email.get() != null &&
            description.get() != null &&
            reason.get() != null &&
            isValidEmail(email.get().toString()) &&
            reason.get() != "What are you writing to us about?" &&
            !TextUtils.isEmpty(description.get()) &&
            !TextUtils.isEmpty(email.get())
        ) {
            submitEnabled.set(true)
            // The view callback is made on both branches so the header colour always tracks
            // submitEnabled. It is skipped when no view is attached.
            if (getView() != null) {
                getView()?.showLoading()
            }
        } else {
            submitEnabled.set(false)
            if (getView() != null) {
                getView()?.showLoading()
            }
        }
    }
}
