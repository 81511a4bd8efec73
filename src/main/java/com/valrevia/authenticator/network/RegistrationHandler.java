/*
 * Sends device registration requests to DeviceService and filters out calls that do not come from
 * the view. Two fields record whether a view call has happened and which token was sent last. They
 * persist across calls on the same instance, so the outcome of a non-view call depends on earlier
 * calls.
 */
package com.valrevia.authenticator.network;

import com.annimon.stream.Objects;
import com.valrevia.authenticator.analytics.AnalyticHelper;
import com.valrevia.authenticator.analytics.AnalyticServiceCallEvents;
import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.network.request.RegisterDeviceRequest;
import com.valrevia.authenticator.network.response.RegisterDeviceResponse;
import com.valrevia.authenticator.network.service.DeviceService;
import com.valrevia.authenticator.rx.RxSchedulerProvider;

import io.reactivex.Single;

import java.util.concurrent.CancellationException;

import javax.inject.Inject;

public class RegistrationHandler {

    @Inject
    RxSchedulerProvider schedulerProvider;
    @Inject
    DeviceService deviceService;
    @Inject
    AnalyticsManager analyticsManager;

    /**
     * Becomes true on the first view call and, on this instance, is never reset to false.
     */
    private boolean registeredByView = false;

    private String lastRegisteredToken;


    @Inject
    public RegistrationHandler() {
    }

    public Single<RegisterDeviceResponse> registerDevice(RegisterDeviceRequest registerDeviceRequest, boolean byView) {
        // A non-view call is rejected in three cases: a view call has happened before, the token
        // equals the last one sent, or nothing has been sent yet. Example: a view call with "A"
        // followed by a non-view call with "B" is rejected because registeredByView is true. A
        // first call with byView false is always rejected because lastRegisteredToken is still
        // null.
        if (!byView && (registeredByView || Objects.equals(registerDeviceRequest.getToken(), lastRegisteredToken) || lastRegisteredToken == null)) {
            // The rejection is returned as an error Single instead of being thrown, so subscribers
            // receive the CancellationException through onError. No request is sent and neither
            // state field changes.
            return Single.error(new CancellationException("Registration token will be executed in the view."));
        }
        registeredByView |= byView;
        // The token is recorded before the request completes, so it counts as the last token even
        // if the request fails.
        lastRegisteredToken = registerDeviceRequest.getToken();
        return deviceService.registerDevice(registerDeviceRequest)
                .compose(AnalyticHelper.trackServiceErrorSingleTransformer(analyticsManager,
                        AnalyticServiceCallEvents.REGISTER_ENDPOINT
                ))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui());
    }
}
