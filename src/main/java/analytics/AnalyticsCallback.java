package analytics;

import com.valrevia.authenticator.analytics.CustomAnalyticEvent;
import com.valrevia.authenticator.common.u2f.ClientData;
import com.valrevia.authenticator.network.response.u2f.U2FEvent;

import checks.Preconditions;
import reactive.BiConsumerCallback;
import reactive.ObserverMarker;
import app.signature.AuthenticationResponse;
import app.u2f.U2fAuthorizationManager;

import java.util.Date;

/**
 * Two roles share the three untyped fields, cast differently per method: accept treats them as
 * event, tracker and start time; apply treats them as U2F event, manager and client data.
 */
public final class AnalyticsCallback implements BiConsumerCallback, ObserverMarker {
    public final Object event;

    public final Object startTimes;

    public final Object analyticsManager;

    public AnalyticsCallback(Object event, Object analyticsManager, Object startTimes) {
        this.event = event;
        this.analyticsManager = analyticsManager;
        this.startTimes = startTimes;
    }

    @Override
    public final void accept(final Object result, final Object throwable) {
        AnalyticServiceCallEvents analyticServiceCallEvents = (AnalyticServiceCallEvents) this.event;
        AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.analyticsManager;
        Date[] dateArr = (Date[]) this.startTimes;
        Throwable error = (Throwable) throwable;
        Preconditions.checkParameterIsNotNull(analyticServiceCallEvents, "$analyticServiceCallEvent");
        Preconditions.checkParameterIsNotNull(analyticsTracker, "$analyticsManager");
        Preconditions.checkParameterIsNotNull(dateArr, "$startTime");
        CustomAnalyticEvent customAnalyticEvent = analyticServiceCallEvents.responseTimeEvent;
        if (customAnalyticEvent != null) {
            long now = new Date().getTime();
            Date startTime = dateArr[0];
            // If no start time was recorded the whole epoch time since 1970 is reported as the
            // duration.
            analyticsTracker.trackTimedEvent(customAnalyticEvent, now - (startTime != null ? startTime.getTime() : 0L));
        }
    }

    @Override
    public final Object apply(final Object value) {
        U2FEvent u2FEvent = (U2FEvent) this.event;
        U2fAuthorizationManager u2fAuthorizationManager = (U2fAuthorizationManager) this.analyticsManager;
        ClientData clientData = (ClientData) this.startTimes;
        AuthenticationResponse authenticationResponse = (AuthenticationResponse) value;
        Preconditions.checkParameterIsNotNull(u2fAuthorizationManager, "this$0");
        Preconditions.checkParameterIsNotNull(clientData, "$clientData");
        Preconditions.checkParameterIsNotNull(authenticationResponse, "authenticationResponse");
        // With no U2F event the result is null instead of a submission.
        if (u2FEvent != null) {
            return u2fAuthorizationManager.submitSignedResponse(u2FEvent, clientData, authenticationResponse);
        }
        return null;
    }
}
