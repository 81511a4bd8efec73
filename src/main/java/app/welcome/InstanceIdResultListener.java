package app.welcome;

import com.valrevia.authenticator.ui.welcome.WelcomeViewModel;

import analytics.AnalyticServiceCallEvents;
import analytics.AnalyticServiceEvents;
import analytics.AnalyticsCallback;
import analytics.AnalyticsStartAction;
import analytics.AnalyticsTracker;
import app.camera2.Preconditions;
import app.camera3.AnalyticsErrorAction;
import auth.request.RegisterDeviceRequest;
import messaging.InstanceIdResult;
import operators.DoOnNext;
import operators.DoOnSuccess;
import operators.OnErrorResume;
import operators.SingleZipOperator;
import reactive.RequestSingle;
import tasks.OnSuccessListener;

import java.util.Date;

public final class InstanceIdResultListener implements OnSuccessListener {

    public final WelcomeViewModel viewModel;
    public final boolean isRegistration;
    public final boolean isLegacy;
    public final boolean isForced;

    public InstanceIdResultListener(WelcomeViewModel viewModel, boolean isRegistration, boolean isLegacy, boolean isForced) {
        this.viewModel = viewModel;
        this.isRegistration = isRegistration;
        this.isLegacy = isLegacy;
        this.isForced = isForced;
    }

    @Override
    public final void onSuccess(final Object obj) {
        final WelcomeViewModel viewModel = this.viewModel;
        final boolean isRegistration = this.isRegistration;
        final boolean isLegacy = this.isLegacy;
        final boolean isForced = this.isForced;
        final InstanceIdResult instanceIdResult = (InstanceIdResult) obj;
        Preconditions.checkNotNullParameter(viewModel, "this$0");
        Preconditions.checkNotNullParameter(instanceIdResult, "instanceIdResult");
        final String token = instanceIdResult.getToken();
        Preconditions.checkNotNullExpressionValue(token, "instanceIdResult.token");
        final RegisterDeviceRequest registerDeviceRequest = new RegisterDeviceRequest(null, 127);
        registerDeviceRequest.token = token;
        // Loading is turned on before register is called, even when register returns null and no
        // request is subscribed.
        viewModel.setLoading(true);
        AnalyticServiceCallEvents analyticServiceCallEvents;
        // For registration, isForced picks generator or push/YubiKey events; otherwise isLegacy
        // picks auth push/YubiKey, else automatic. isRegistration takes precedence over isLegacy.
        if (isRegistration) {
            AnalyticServiceEvents.INSTANCE.getClass();
            if (isForced) {
                analyticServiceCallEvents = AnalyticServiceEvents.registerEnrollGenEvents;
            } else {
                analyticServiceCallEvents = AnalyticServiceEvents.registerEnrollPushYubiEvents;
            }
        } else if (isLegacy) {
            AnalyticServiceEvents.INSTANCE.getClass();
            analyticServiceCallEvents = AnalyticServiceEvents.registerAuthPushYubiEvents;
        } else {
            AnalyticServiceEvents.INSTANCE.getClass();
            analyticServiceCallEvents = AnalyticServiceEvents.registerAutomaticEvents;
        }
        final RequestSingle register = viewModel.keyManager.register(registerDeviceRequest, true);
        if (register != null) {
            final AnalyticsTracker analyticsManager = viewModel.analyticsManager;
            Preconditions.checkNotNullParameter(analyticsManager, "analyticsManager");
            Preconditions.checkNotNullParameter(analyticServiceCallEvents, "analyticServiceCallEvent");
            // One-slot Date array shared by the start action and the success callback.
            final Date[] dates = {null};
            // Analytics stages wrap the call: a start action on next, a callback on success, then
            // an error-resume stage and an error action, before RegisterDeviceObserver subscribes.
            new SingleZipOperator<>(
                    new OnErrorResume<>(
                            new DoOnSuccess<>(
                                    new DoOnNext<>(register, new AnalyticsStartAction(dates, analyticServiceCallEvents, analyticsManager)),
                                    new AnalyticsCallback(analyticServiceCallEvents, analyticsManager, dates)),
                            new androidx.camera.lifecycle.c_2(analyticServiceCallEvents, analyticsManager, 2)),
                    new AnalyticsErrorAction(analyticServiceCallEvents, analyticsManager))
                    .subscribe(new RegisterDeviceObserver(viewModel));
        }
    }
}
