package analytics;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import checks.Preconditions;
import completion.PipelineEnd;
import completion.SourceWrapper;
import handlers.AnalyticsErrorAction;
import operators.DoOnNext;
import operators.DoOnSuccess;
import operators.OnErrorResume;
import operators.SingleZipOperator;
import stream.CompletionStream;
import stream.CompletionStreamSource;
import stream.UpstreamTransformer;

public final class AnalyticsTransformer implements UpstreamTransformer {
    public final AnalyticsTracker analyticsManager;
    public final AnalyticServiceCallEvents analyticServiceCallEvent;

    public AnalyticsTransformer(AnalyticsTracker analyticsManager, AnalyticServiceCallEvents analyticServiceCallEvent) {
        this.analyticsManager = analyticsManager;
        this.analyticServiceCallEvent = analyticServiceCallEvent;
    }

    @Override
    public final CompletionStreamSource createPipeline(CompletionStream upstream) {
        AnalyticsTracker manager = this.analyticsManager;
        AnalyticServiceCallEvents callEvent = this.analyticServiceCallEvent;
        Preconditions.checkParameterIsNotNull(manager, "$analyticsManager");
        Preconditions.checkParameterIsNotNull(callEvent, "$analyticServiceCallEvent");
        Preconditions.checkParameterIsNotNull(upstream, "upstream");
        List emptyList = Collections.EMPTY_LIST;
        Objects.requireNonNull(emptyList, "completionValue is null");
        SourceWrapper sourceWrapper = new SourceWrapper(upstream);
        // One-element array shared by the start and finish actions; it stays null until the start
        // action runs.
        final Date[] startTime = new Date[1];
        startTime[0] = null;
        AnalyticsStartAction startAction = new AnalyticsStartAction(startTime, callEvent, manager);

        // Order matters: start time is recorded first, then the finish callback measures from it,
        // then errors are mapped and reported.
        DoOnNext doNext1 = new DoOnNext(sourceWrapper, startAction);
        AnalyticsCallback finishCallback = new AnalyticsCallback(callEvent, manager, startTime);

        DoOnSuccess doNext15 = new DoOnSuccess(doNext1, finishCallback);

        // The final argument 2 selects this mapper's behaviour; it receives the same events and
        // tracker.
        androidx.camera.lifecycle.c_2 errorMapper = new androidx.camera.lifecycle.c_2(callEvent, manager, 2);
        OnErrorResume errorResumeNext = new OnErrorResume(doNext15, errorMapper);

        AnalyticsErrorAction onErrorCallback = new AnalyticsErrorAction(callEvent, manager);
        SingleZipOperator singleZipOperator = new SingleZipOperator(errorResumeNext, onErrorCallback);

        return new PipelineEnd(singleZipOperator);
    }
}
