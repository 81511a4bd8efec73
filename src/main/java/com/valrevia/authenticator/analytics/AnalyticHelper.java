/*
 * RxJava transformers that add analytics to service calls. The Single transformer tracks a call
 * event on subscribe. It then records how long the call took on either outcome and tracks an
 * optional success event. Errors are sorted into parse, HTTP, network or unknown failures. The
 * Completable variant maps onto the Single one through a placeholder value. A separate transformer
 * reports how many items of each kind an account event response held.
 */
package com.valrevia.authenticator.analytics;

import android.util.MalformedJsonException;

import androidx.annotation.NonNull;

import com.annimon.stream.Optional;
import com.google.gson.JsonParseException;
import com.valrevia.authenticator.common.helper.CollectionsHelper;
import com.valrevia.authenticator.common.helper.ErrorHelper;
import com.valrevia.authenticator.network.response.u2f.AccountEventResponse;

import io.reactivex.CompletableTransformer;
import io.reactivex.SingleTransformer;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;

import retrofit2.HttpException;

public class AnalyticHelper {

    @NonNull
    public static CompletableTransformer trackServiceErrorCompletableTransformer(AnalyticsManager analyticsManager,
                                                                                 AnalyticServiceCallEvent callEvents) {
        // toSingleDefault emits an empty list on completion so the Single transformer can be
        // reused. toCompletable then discards that value again.
        return completable -> completable
            .toSingleDefault(Collections.emptyList())
            .compose(trackServiceErrorSingleTransformer(analyticsManager, callEvents))
            .toCompletable();
    }

    @NonNull
    public static <T> SingleTransformer<T, T> trackServiceErrorSingleTransformer(AnalyticsManager analyticsManager,
                                                                                 AnalyticServiceCallEvent callEvents) {
        // The one-element array lets the subscribe and event lambdas share a mutable start time.
        // One array is created per call to this method and is shared by every subscription through
        // the returned transformer.
        final Date[] startCallingServiceTime = {null};

        return single -> single
            .doOnSubscribe(d -> {
                startCallingServiceTime[0] = new Date();
                analyticsManager.track(callEvents.getCallEvent());
            })
            .doOnEvent((t, throwable) -> {
                // doOnEvent fires after success or error, and the start time was already set on
                // subscribe. For example, subscribing at 1000 ms and getting a response at 1350 ms
                // records 350.
                long timeTakenToGetResponse = new Date().getTime() - startCallingServiceTime[0].getTime();
                analyticsManager.trackServerResponseTime(callEvents.getResponseTimeEvent(), timeTakenToGetResponse);
            })
            .doOnSuccess(t -> Optional.ofNullable(callEvents.getSuccessResponseEvent())
                                      .ifPresent(analyticsManager::track))
            .doOnError(error -> {
                // android.util.MalformedJsonException is an IOException. Testing it first keeps
                // JSON failures from being reported as "NO-INTERNET".
                if (error instanceof MalformedJsonException || error instanceof JsonParseException) {
                    analyticsManager.track(callEvents.getParseErrorEvent());
                } else if (error instanceof HttpException) {
                    HttpException httpException = (HttpException) error;
                    // The service's own error code is read from the response body, falling back to
                    // "-999". The HTTP status is sent alongside it as text, for example "404".
                    String errorCode = ErrorHelper.getError(httpException)
                                                  .getOptional()
                                                  .map(com.valrevia.authenticator.network.response.Error::getCode)
                                                  .orElse("-999");
                    analyticsManager.trackServerError(callEvents.getServerErrorEvent(), errorCode,
                                                      String.valueOf(httpException.code()));
                } else if (error instanceof IOException) {
                    analyticsManager.trackServerError(callEvents.getServerErrorEvent(),
                                                      "NO-INTERNET", null);
                } else {
                    analyticsManager.trackServerError(callEvents.getServerErrorEvent(),
                                                      "UNKNOWN_ERROR", null);
                }
            });
    }

    public static SingleTransformer<AccountEventResponse, AccountEventResponse> trackDeviceSuccessEvents(AnalyticsManager analyticsManager) {
        return accountSource -> accountSource.doOnSuccess(accountEventResponse -> {
            int registrationEventCount = CollectionsHelper.sizeOf(accountEventResponse.getRegistrationEvents());
            int authEventCount = CollectionsHelper.sizeOf(accountEventResponse.getConfirmationEvents());
            int keyEventCount = CollectionsHelper.sizeOf(accountEventResponse.getKeys());

            if (registrationEventCount > 0) {
                analyticsManager.trackEventWithCount(CustomAnalyticEvent.EVENTS_RECEIVED_REGISTRATIONS, registrationEventCount);
            }

            if (authEventCount > 0) {
                analyticsManager.trackEventWithCount(CustomAnalyticEvent.EVENTS_RECEIVED_CONFIRMATIONS, authEventCount);
            }

            if (keyEventCount > 0) {
                analyticsManager.trackEventWithCount(CustomAnalyticEvent.EVENTS_RECEIVED_KEYS, keyEventCount);

            }

            // An empty response produces one EVENTS_INITIATE_NONE event instead of any counts.
            if (registrationEventCount == 0 && authEventCount == 0 && keyEventCount == 0) {
                analyticsManager.track(CustomAnalyticEvent.EVENTS_INITIATE_NONE);
            }
        });
    }
}
