/*
 * Adds the same call tracking as AnalyticsOperator to a Completable. It turns the Completable into
 * a Single that succeeds with an empty list, which gives the success hook a value to run on. It
 * attaches the start action, the response-time callback and the outcome hooks, then turns the
 * result back into a Completable. A fresh Date slot is made on each apply, so calls wrapped by
 * separate applications never share timing.
 */
package analytics;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsTransformer implements CompletableTransformer {
    public final AnalyticsTracker analyticsManager;
    public final AnalyticServiceCallEvent analyticServiceCallEvent;

    public AnalyticsTransformer(AnalyticsTracker analyticsManager, AnalyticServiceCallEvent analyticServiceCallEvent) {
        this.analyticsManager = analyticsManager;
        this.analyticServiceCallEvent = analyticServiceCallEvent;
    }

    @Override
    public final CompletableSource apply(Completable upstream) {
        AnalyticsTracker manager = this.analyticsManager;
        AnalyticServiceCallEvent callEvent = this.analyticServiceCallEvent;
        Intrinsics.checkParameterIsNotNull(manager, "$analyticsManager");
        Intrinsics.checkParameterIsNotNull(callEvent, "$analyticServiceCallEvent");
        Intrinsics.checkParameterIsNotNull(upstream, "upstream");
        List emptyList = Collections.EMPTY_LIST;
        Objects.requireNonNull(emptyList, "completionValue is null");
        // toSingleDefault emits the given value when the upstream completes and passes its error
        // through unchanged.
        Single<List> sourceWrapper = upstream.toSingleDefault(emptyList);
        // The start action and the callback created below both use this slot. It stays null until
        // a subscription stamps it.
        final Date[] startTime = new Date[1];
        startTime[0] = null;
        AnalyticsStartAction startAction = new AnalyticsStartAction(startTime, callEvent, manager);

        Single<List> doNext1 = sourceWrapper.doOnSubscribe(startAction);
        AnalyticsCallback finishCallback = new AnalyticsCallback(callEvent, manager, startTime);

        Single<List> doNext15 = doNext1.doOnEvent(finishCallback);

        // Errors are tracked as parse or server errors and passed on unchanged.
        Single<List> errorResumeNext = doNext15.doOnError(error -> ServiceCallTrackingKt.trackServiceError(manager, callEvent, error));

        Single<List> singleZipOperator = errorResumeNext.doOnSuccess(result -> ServiceCallTrackingKt.trackServiceSuccess(manager, callEvent));

        // Back to a Completable: completion or the original error reaches the subscriber, and the
        // placeholder list is dropped.
        return singleZipOperator.ignoreElement();
    }
}
