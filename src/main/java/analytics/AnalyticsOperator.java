package analytics;

import java.util.Date;

import checks.Preconditions;
import handlers.AnalyticsErrorAction;
import stream.Operator;
import stream.SingleStream;
import stream.SingleStreamSource;
import operators.DoOnNext;
import operators.DoOnSuccess;
import operators.OnErrorResume;
import operators.SingleZipOperator;

/**
 * Same analytics chain as AnalyticsTransformer, but for a single-value stream and with a
 * caller-supplied start-time array.
 */
public final class AnalyticsOperator implements Operator {
    public final AnalyticsTracker analyticsManager;
    public final Date[] startTimes;
    public final AnalyticServiceCallEvents analyticServiceCallEvent;

    /**
     * The startTimes array is shared with the actions and overwritten each time the stream starts,
     * so concurrent subscriptions share one slot.
     */
    public AnalyticsOperator(Date[] startTimes, AnalyticServiceCallEvents analyticServiceCallEvent, AnalyticsTracker analyticsManager) {
        this.startTimes = startTimes;
        this.analyticServiceCallEvent = analyticServiceCallEvent;
        this.analyticsManager = analyticsManager;
    }

    @Override
    public final SingleStreamSource createPipeline(SingleStream single) {

        Date[] startTime = this.startTimes;
        AnalyticServiceCallEvents callEvent = this.analyticServiceCallEvent;
        AnalyticsTracker manager = this.analyticsManager;
        Preconditions.checkParameterIsNotNull(startTime, "$startTime");
        Preconditions.checkParameterIsNotNull(callEvent, "$analyticServiceCallEvent");
        Preconditions.checkParameterIsNotNull(manager, "$analyticsManager");
        Preconditions.checkParameterIsNotNull(single, "upstream");
        AnalyticsStartAction startAction = new AnalyticsStartAction(startTime, callEvent, manager);

        DoOnNext doNext = new DoOnNext(single, startAction);

        AnalyticsCallback finishCallback = new AnalyticsCallback(callEvent, manager, startTime);
        DoOnSuccess doNext1 = new DoOnSuccess(doNext, finishCallback);

        androidx.camera.lifecycle.c_2 errorMapper = new androidx.camera.lifecycle.c_2(callEvent, manager, 2);
        OnErrorResume errorResumeNext = new OnErrorResume(doNext1, errorMapper);

        AnalyticsErrorAction onErrorCallback = new AnalyticsErrorAction(callEvent, manager);

        // Returned directly, without a PipelineEnd wrapper.
        return new SingleZipOperator(errorResumeNext, onErrorCallback);
    }
}
