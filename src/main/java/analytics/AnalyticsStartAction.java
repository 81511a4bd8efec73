/*
 * Marks the start of a tracked call. When a subscriber attaches, it stores the current time in
 * slot 0 of the Date array it shares with AnalyticsCallback. It then reports the event's call
 * event, if one is defined.
 */
package analytics;

import com.valrevia.authenticator.analytics.CustomAnalyticEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * Runs on subscribe: records the start time and tracks the call event.
 */
public final class AnalyticsStartAction implements Consumer<Disposable> {
    public final Object startTimes;

    public final Object event;

    public final Object analyticsManager;

    public AnalyticsStartAction(Object startTimes, Object event, Object analyticsManager) {
        this.startTimes = startTimes;
        this.event = event;
        this.analyticsManager = analyticsManager;
    }

    @Override
    public final void accept(final Disposable t) {
        Date[] dateArr = (Date[]) this.startTimes;
        AnalyticServiceCallEvent analyticServiceCallEvents = (AnalyticServiceCallEvent) this.event;
        AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.analyticsManager;
        Intrinsics.checkParameterIsNotNull(dateArr, "$startTime");
        Intrinsics.checkParameterIsNotNull(analyticServiceCallEvents, "$analyticServiceCallEvent");
        Intrinsics.checkParameterIsNotNull(analyticsTracker, "$analyticsManager");
        // Overwritten on every subscription, so a resubscription restarts the timing that
        // AnalyticsCallback later reads.
        dateArr[0] = new Date();
        CustomAnalyticEvent customAnalyticEvent = analyticServiceCallEvents.getCallEvent();
        // A missing call event skips only the report; the start time above is still recorded, so
        // the response time can still be measured.
        if (customAnalyticEvent != null) {
            analyticsTracker.trackEvent(customAnalyticEvent);
        }
    }
}
