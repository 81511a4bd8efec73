package analytics;

import com.valrevia.authenticator.analytics.CustomAnalyticEvent;
import com.valrevia.authenticator.common.u2f.ClientData;
import com.valrevia.authenticator.network.response.u2f.U2FEvent;

import checks.Preconditions;
import reactive.Consumer;
import reactive.ObserverMarker;
import app.signature.AuthenticationResponse;
import subscription.SubmissionResult;
import app.u2f.U2fAuthorizationManager;

import java.util.Date;

/**
 * Field roles depend on the method: accept uses start-time array, events and tracker; apply uses
 * manager, U2F event and client data.
 */
public final class AnalyticsStartAction implements Consumer, ObserverMarker {
    public final Object startTimes;

    public final Object event;

    public final Object analyticsManager;

    public AnalyticsStartAction(Object startTimes, Object event, Object analyticsManager) {
        this.startTimes = startTimes;
        this.event = event;
        this.analyticsManager = analyticsManager;
    }

    @Override
    public final void accept(final Object t) {
        Date[] dateArr = (Date[]) this.startTimes;
        AnalyticServiceCallEvents analyticServiceCallEvents = (AnalyticServiceCallEvents) this.event;
        AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.analyticsManager;
        SubmissionResult submissionResult = (SubmissionResult) t;
        Preconditions.checkParameterIsNotNull(dateArr, "$startTime");
        Preconditions.checkParameterIsNotNull(analyticServiceCallEvents, "$analyticServiceCallEvent");
        Preconditions.checkParameterIsNotNull(analyticsTracker, "$analyticsManager");
        // Stores the start time in the shared one-element array so the completion callback can
        // compute the elapsed time.
        dateArr[0] = new Date();
        CustomAnalyticEvent customAnalyticEvent = analyticServiceCallEvents.callEvent;
        if (customAnalyticEvent != null) {
            analyticsTracker.trackEvent(customAnalyticEvent);
        }
    }

    /**
     * Unlike AnalyticsCallback.apply, a null U2F event fails the precondition.
     */
    @Override
    public final Object apply(final Object value) {
        U2fAuthorizationManager u2fAuthorizationManager = (U2fAuthorizationManager) this.startTimes;
        U2FEvent u2FEvent = (U2FEvent) this.event;
        ClientData clientData = (ClientData) this.analyticsManager;
        AuthenticationResponse authenticationResponse = (AuthenticationResponse) value;
        Preconditions.checkParameterIsNotNull(u2fAuthorizationManager, "this$0");
        Preconditions.checkParameterIsNotNull(u2FEvent, "$u2FEvent");
        Preconditions.checkParameterIsNotNull(clientData, "$clientData");
        Preconditions.checkParameterIsNotNull(authenticationResponse, "authenticationResponse");
        return u2fAuthorizationManager.submitSignedResponse(u2FEvent, clientData, authenticationResponse);
    }
}
