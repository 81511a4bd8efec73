/*
 * Wraps a Single so one service call is tracked from start to end without changing its value or
 * its error. On subscribe, the start action stamps the shared Date array and reports the call
 * event. When the call ends, the callback reports the response time from that stamp, and then the
 * error or success is reported through ServiceCallTrackingKt. The caller supplies the array, so
 * every subscription through one operator writes and reads the same slot.
 */
package analytics;

import java.util.Date;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsOperator<T> implements SingleTransformer<T, T> {
    public final AnalyticsTracker analyticsManager;
    /**
     * Slot shared between the start action and the finish callback. It needs at least one element,
     * or the start action fails when it writes index 0.
     */
    public final Date[] startTimes;
    public final AnalyticServiceCallEvent analyticServiceCallEvent;

    public AnalyticsOperator(Date[] startTimes, AnalyticServiceCallEvent analyticServiceCallEvent, AnalyticsTracker analyticsManager) {
        this.startTimes = startTimes;
        this.analyticServiceCallEvent = analyticServiceCallEvent;
        this.analyticsManager = analyticsManager;
    }

    @Override
    public final SingleSource<T> apply(Single<T> single) {

        Date[] startTime = this.startTimes;
        AnalyticServiceCallEvent callEvent = this.analyticServiceCallEvent;
        AnalyticsTracker manager = this.analyticsManager;
        Intrinsics.checkParameterIsNotNull(startTime, "$startTime");
        Intrinsics.checkParameterIsNotNull(callEvent, "$analyticServiceCallEvent");
        Intrinsics.checkParameterIsNotNull(manager, "$analyticsManager");
        Intrinsics.checkParameterIsNotNull(single, "upstream");
        AnalyticsStartAction startAction = new AnalyticsStartAction(startTime, callEvent, manager);

        Single<T> doNext = single.doOnSubscribe(startAction);

        AnalyticsCallback finishCallback = new AnalyticsCallback(callEvent, manager, startTime);
        // This sits upstream of the error and success hooks, so for each terminal signal the
        // response time is reported before the outcome.
        Single<T> doNext1 = doNext.doOnEvent(finishCallback);

        Single<T> errorResumeNext = doNext1.doOnError(error -> ServiceCallTrackingKt.trackServiceError(manager, callEvent, error));

        // Returned directly, keeping the value of the call.
        return errorResumeNext.doOnSuccess(result -> ServiceCallTrackingKt.trackServiceSuccess(manager, callEvent));
    }
}
