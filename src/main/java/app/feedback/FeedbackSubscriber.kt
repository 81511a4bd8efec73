package app.feedback

import bc.b_2

import com.valrevia.authenticator.ui.feedback.FeedbackModel

import errors.ValidationErrorResponse

import logging.Logger

import java.io.IOException
import java.util.Objects

import pe.b0_2

import retrofit2.HttpException

import zb.c_2

/**
 * Handles the feedback submit result: stops loading, then reports success or the error to the
 * attached view.
 */
class FeedbackSubscriber(private val model: FeedbackModel) : c_2 {
    override fun g(d: b_2) {}
    override fun h(e: Throwable) {
        Logger.logException(e, "error submitting feedback")
        model.updateLoading(false)
        if (e is HttpException) {
            val responseBody: b0_2? = e.c?.c
            // Status 422 responses are only parsed as validation errors; no error dialog is shown
            // for them.
            if (e.a == 422) {
                try {
                    if (responseBody != null) {
                        Objects.requireNonNull(k8.i_2().b(responseBody.e(), ValidationErrorResponse::class.java))
                    } else {
                        Logger.logMessage("response body is null can't show showError dialog")
                    }
                } catch (ex: Exception) {
                    Logger.logException(ex, "can't show showError dialog")
                }
            } else if (responseBody != null) {
                // Other HTTP errors with a body show the parsed server message.
                model.attachedView()?.showError(model.parseError(responseBody))
            }
        } else if (e is IOException) {
            // Network failures show the dedicated network error; other exceptions only stop
            // loading.
            model.attachedView()?.showNetworkError()
        }
    }

    override fun j() {
        model.updateLoading(false)
        model.attachedView()?.onFeedbackSent()
    }

}
