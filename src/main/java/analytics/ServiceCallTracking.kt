/*
 * Attaches analytics to server calls made as RxJava Completables and Singles, each composing a
 * tracker built from the analytics tracker and the call's event set. trackServiceSuccess and
 * trackServiceError record one outcome. Success is tracked only when a success event is set.
 * Errors are sorted into parse, HTTP, connection and unknown failures.
 */
package analytics

import android.util.MalformedJsonException
import com.google.gson.JsonParseException
import com.valrevia.authenticator.common.helper.ErrorHelper
import com.valrevia.authenticator.network.response.Error
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.HttpException
import java.io.IOException

/**
 * Tracks a server call: the call event on subscribe, the response time when it ends, the success
 * event, and a parse or server error event when it fails.
 */
fun Completable.trackServiceCall(analyticsManager: AnalyticsTracker, analyticServiceCallEvent: AnalyticServiceCallEvent): Completable =
        compose(AnalyticsTransformer(analyticsManager, analyticServiceCallEvent))

fun <T> Single<T>.trackServiceCall(analyticsManager: AnalyticsTracker, analyticServiceCallEvent: AnalyticServiceCallEvent): Single<T> =
        compose(AnalyticsOperator<T>(arrayOfNulls(1), analyticServiceCallEvent, analyticsManager))

/**
 * Only delegates, so timing a Single is the same as tracking it.
 */
fun <T> Single<T>.timeServiceCall(analyticsManager: AnalyticsTracker, analyticServiceCallEvent: AnalyticServiceCallEvent): Single<T> =
        trackServiceCall(analyticsManager, analyticServiceCallEvent)

fun trackServiceSuccess(analyticsManager: AnalyticsTracker, analyticServiceCallEvent: AnalyticServiceCallEvent) {
    analyticServiceCallEvent.successResponseEvent?.let { analyticsManager.trackEvent(it) }
}

/**
 * JSON problems count as parse errors; an HTTP error sends the body's error code ("-999" when it
 * has none) and the HTTP status; no connection sends "NO-INTERNET"; anything else "UNKNOWN_ERROR".
 */
fun trackServiceError(analyticsManager: AnalyticsTracker, analyticServiceCallEvent: AnalyticServiceCallEvent, error: Throwable) {
    val parseErrorEvent = analyticServiceCallEvent.parseErrorEvent
    val serverErrorEvent = analyticServiceCallEvent.serverErrorEvent
    // MalformedJsonException is an IOException, so this check must stay before the IOException
    // branch or malformed JSON would be reported as NO-INTERNET; it also precedes the null check,
    // so parse errors are tracked even without a server error event.
    if (error is MalformedJsonException || error is JsonParseException) {
        parseErrorEvent?.let { analyticsManager.trackEvent(it) }
    } else if (serverErrorEvent == null) {
        return
    } else if (error is HttpException) {
        val errorCode = ErrorHelper.getError(error).optional.map(Error::code).orElse("-999")
        // For an HTTP 401 whose body code is "FAC-420", this sends ("FAC-420", "401"); the elvis
        // also covers a body whose code is null.
        analyticsManager.trackCodedEvent(serverErrorEvent, errorCode ?: "-999", error.code().toString())
    } else if (error is IOException) {
        analyticsManager.trackCodedEvent(serverErrorEvent, "NO-INTERNET", null)
    } else {
        analyticsManager.trackCodedEvent(serverErrorEvent, "UNKNOWN_ERROR", null)
    }
}
