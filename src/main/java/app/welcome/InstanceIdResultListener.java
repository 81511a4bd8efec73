/*
 * Registers the device once a Firebase instance ID result arrives. onSuccess copies the instance
 * token into a RegisterDeviceRequest, switches the view model to loading, and picks one of four
 * analytics event sets from the three flags fixed at construction. It then calls the registration
 * service and subscribes RegisterDeviceObserver to the analytics-wrapped call.
 */
package app.welcome;

import com.valrevia.authenticator.ui.welcome.WelcomeViewModel;

import analytics.AnalyticServiceCallEvent;
import analytics.AnalyticServiceEvents;
import analytics.AnalyticsOperator;
import analytics.AnalyticsTracker;
import auth.request.RegisterDeviceRequest;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;
import com.valrevia.authenticator.network.response.RegisterDeviceResponse;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class InstanceIdResultListener implements OnSuccessListener<InstanceIdResult> {

    public final WelcomeViewModel viewModel;
    public final boolean isRegistration;
    public final boolean isLegacy;
    /**
     * Read only when isRegistration is true; otherwise it has no effect on the chosen events.
     */
    public final boolean isGenerator;

    public InstanceIdResultListener(WelcomeViewModel viewModel, boolean isRegistration, boolean isLegacy, boolean isGenerator) {
        this.viewModel = viewModel;
        this.isRegistration = isRegistration;
        this.isLegacy = isLegacy;
        this.isGenerator = isGenerator;
    }

    @Override
    public final void onSuccess(final InstanceIdResult obj) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(obj, "instanceIdResult");
        final String token = obj.getToken();
        // A null token fails this check before any request is built or loading is set.
        Intrinsics.checkNotNullExpressionValue(token, "instanceIdResult.token");
        final RegisterDeviceRequest registerDeviceRequest = new RegisterDeviceRequest();
        registerDeviceRequest.setToken(token);
        // Loading is switched on before the call; nothing in this listener switches it off again.
        viewModel.setLoading(true);
        AnalyticServiceCallEvent analyticServiceCallEvents;
        // For registration, isGenerator picks generator or push/YubiKey events; otherwise isLegacy
        // picks auth push/YubiKey, else automatic. isRegistration takes precedence over isLegacy.
        if (isRegistration) {
            if (isGenerator) {
                analyticServiceCallEvents = AnalyticServiceEvents.INSTANCE.getRegisterEnrollGenEvents();
            } else {
                analyticServiceCallEvents = AnalyticServiceEvents.INSTANCE.getRegisterEnrollPushYubiEvents();
            }
        } else if (isLegacy) {
            analyticServiceCallEvents = AnalyticServiceEvents.INSTANCE.getRegisterAuthPushYubiEvents();
        } else {
            analyticServiceCallEvents = AnalyticServiceEvents.INSTANCE.getRegisterAutomaticEvents();
        }
        // The second argument is passed as true on every call from here.
        final Single<RegisterDeviceResponse> register = viewModel.getRegistrationService().register(registerDeviceRequest, true);
        // A null Single means nothing is subscribed, so neither the analytics stages nor
        // RegisterDeviceObserver run.
        if (register != null) {
            final AnalyticsTracker analyticsManager = viewModel.getAnalyticsManager();
            Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
            Intrinsics.checkNotNullParameter(analyticServiceCallEvents, "analyticServiceCallEvent");
            // No subscribeOn or observeOn is applied here, so the call runs on whatever scheduler
            // the returned Single already uses.
            final Date[] dates = {null};
            // Analytics stages wrap the call: a start action on subscribe, a callback when it ends,
            // then the error and success events, before RegisterDeviceObserver subscribes.
            register.compose(new AnalyticsOperator<>(dates, analyticServiceCallEvents, analyticsManager))
                    .subscribe(new RegisterDeviceObserver(viewModel));
        }
    }
}
