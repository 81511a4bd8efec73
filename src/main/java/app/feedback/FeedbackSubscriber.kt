/*
 * Observes a feedback submission Completable and reports how it ended to the FeedbackModel,
 * turning loading off on both completion and error before anything else; on success the view gets
 * onFeedbackSent. HTTP errors other than 422 that carry a body are shown through the model's error
 * text, IO failures are shown as a network error, and any other throwable is only logged.
 */
package app.feedback

import com.google.gson.Gson

import com.valrevia.authenticator.ui.feedback.FeedbackModel

import com.valrevia.authenticator.network.response.Error
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

import logging.Logger

import java.io.IOException
import java.util.Objects

import okhttp3.ResponseBody

import retrofit2.HttpException

class FeedbackSubscriber(private val model: FeedbackModel) : CompletableObserver {
    override fun onSubscribe(d: Disposable) {}
    override fun onError(e: Throwable) {
        Logger.logException(e, "error submitting feedback")
        model.setLoading(false)
        if (e is HttpException) {
            val responseBody: ResponseBody? = e.response()?.errorBody()
            if (e.code() == 422) {
                try {
                    if (responseBody != null) {
                        Objects.requireNonNull(Gson().fromJson(responseBody.string(), Error::class.java))
                    } else {
                        Logger.logMessage("response body is null can't show showError dialog")
                    }
                } catch (ex: Exception) {
                    Logger.logException(ex, "can't show showError dialog")
                }
            } else if (responseBody != null) {
                // getView() may return null, in which case the error goes unshown after loading
                // has already been cleared.
                model.getView()?.showError(model.getError(responseBody))
            }
        } else if (e is IOException) {
            model.getView()?.showNetworkError()
        }
    }

    override fun onComplete() {
        model.setLoading(false)
        model.getView()?.onFeedbackSent()
    }

}
