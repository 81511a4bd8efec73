/*
 * Measures how long a tracked service call took. It runs once when the wrapped call ends, with
 * either a value or an error. It reads the start time that AnalyticsStartAction stored in slot 0
 * of the shared Date array and reports the elapsed milliseconds as the event's response-time
 * event.
 */
package analytics;

import com.valrevia.authenticator.analytics.CustomAnalyticEvent;

import io.reactivex.functions.BiConsumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * Runs when the call ends, with a result or an error: tracks the response time.
 */
public final class AnalyticsCallback implements BiConsumer<Object, Throwable> {
    /**
     * Held as Object and cast in accept, so it must be an AnalyticServiceCallEvent or accept
     * throws ClassCastException.
     */
    public final Object event;

    public final Object startTimes;

    public final Object analyticsManager;

    public AnalyticsCallback(Object event, Object analyticsManager, Object startTimes) {
        this.event = event;
        this.analyticsManager = analyticsManager;
        this.startTimes = startTimes;
    }

    @Override
    public final void accept(final Object result, final Throwable throwable) {
        AnalyticServiceCallEvent analyticServiceCallEvents = (AnalyticServiceCallEvent) this.event;
        AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.analyticsManager;
        Date[] dateArr = (Date[]) this.startTimes;
        Throwable error = throwable;
        Intrinsics.checkParameterIsNotNull(analyticServiceCallEvents, "$analyticServiceCallEvent");
        Intrinsics.checkParameterIsNotNull(analyticsTracker, "$analyticsManager");
        Intrinsics.checkParameterIsNotNull(dateArr, "$startTime");
        CustomAnalyticEvent customAnalyticEvent = analyticServiceCallEvents.getResponseTimeEvent();
        // Without a response-time event nothing is reported, but the callback still runs for every
        // terminal signal.
        if (customAnalyticEvent != null) {
            long now = new Date().getTime();
            Date startTime = dateArr[0];
            // Elapsed time is now minus the stored start: a start of 1000 ms and a now of 1350 ms
            // give 350. If slot 0 is still null, 0 is subtracted instead.
            analyticsTracker.trackTimedEvent(customAnalyticEvent, now - (startTime != null ? startTime.getTime() : 0L));
        }
    }
}
