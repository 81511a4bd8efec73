/*
 * Wraps DeviceService calls in RxJava Singles and Completables that report failures to analytics
 * and deliver results on the UI thread. Each method picks one or more analytics events from its
 * arguments, wraps the service call in error-tracking transformers from AnalyticHelper, then
 * subscribes on an IO scheduler and observes on the UI thread. All methods share three injected
 * fields, which must be set by Dagger or by hand before any method runs.
 */
package com.valrevia.authenticator.network;

import com.valrevia.authenticator.analytics.ActionAnalyticEvent;
import com.valrevia.authenticator.analytics.AnalyticHelper;
import com.valrevia.authenticator.analytics.AnalyticServiceCallEvent;
import com.valrevia.authenticator.analytics.AnalyticServiceCallEvents;
import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.common.crypto.StringUtils;
import com.valrevia.authenticator.network.request.AccountEventRequest;
import com.valrevia.authenticator.network.request.ActivateDeviceRequest;
import com.valrevia.authenticator.network.request.TotpRegistrationRequest;
import com.valrevia.authenticator.network.request.U2fRegistrationFinishRequest;
import com.valrevia.authenticator.network.response.ActivateDeviceResponse;
import com.valrevia.authenticator.network.response.u2f.AccountEventResponse;
import com.valrevia.authenticator.network.response.u2f.TotpRegistrationSeedResponse;
import com.valrevia.authenticator.network.response.u2f.U2fRegistrationRequestResponse;
import com.valrevia.authenticator.network.service.DeviceService;
import com.valrevia.authenticator.rx.RxSchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class NetworkManager {

    @Inject
    RxSchedulerProvider schedulerProvider;
    @Inject
    DeviceService deviceService;
    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    public NetworkManager() { }

    public Single<ActivateDeviceResponse> activeDevice(ActivateDeviceRequest request,
                                                       AccountEventRequest accountEventRequest,
                                                       boolean isGenYubiDynamicLink) {
        // true selects the gen dynamic link event and false selects the push yubi one. In both
        // cases the general device activation event is also tracked.
        AnalyticServiceCallEvent analyticServiceCallEvent =
                isGenYubiDynamicLink ?
                AnalyticServiceCallEvents.DEVICE_ACTIVATION_GEN_DYNAMIC_LINK_ENDPOINT :
                AnalyticServiceCallEvents.DEVICE_ACTIVATION_PUSH_YUBI_DYNAMIC_LINK_ENDPOINT;
        // Two transformers are stacked, so a single failure is recorded under both the general
        // activation endpoint and the link-specific event.
        return deviceService.activateDevice(request)
                .compose(AnalyticHelper.trackServiceErrorSingleTransformer(analyticsManager,
                        AnalyticServiceCallEvents.DEVICE_ACTIVATION_ENDPOINT
                ))
                .compose(AnalyticHelper.trackServiceErrorSingleTransformer(analyticsManager,
                        analyticServiceCallEvent
                ))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui());
    }

    public Single<AccountEventResponse> authenticatorEvent(ActivateDeviceResponse activateDeviceResponse,
                                                           AccountEventRequest accountEventRequest,
                                                           ActionAnalyticEvent actionAnalyticEvent) {
        AnalyticServiceCallEvent analyticServiceCallEvent;
        // A null action means the call is an automatic check. Each of the three listed enum values
        // maps to its own enroll or auth event.
        if (actionAnalyticEvent == null) {
            analyticServiceCallEvent = AnalyticServiceCallEvents.DEVICE_AUTOMATIC_CHECK_ENDPOINT;
        } else {
            // Customize analytic event.
            switch (actionAnalyticEvent) {
                case ENROLL_GEN:
                    analyticServiceCallEvent =
                            AnalyticServiceCallEvents
                                    .DEVICE_ENROLL_EVENT_GEN_DYNAMIC_LINK_ENDPOINT;
                    break;
                case ENROLL_PUSH_YUBI:
                    analyticServiceCallEvent =
                            AnalyticServiceCallEvents
                                    .DEVICE_ENROLL_EVENT_PUSH_YUBI_DYNAMIC_LINK_ENDPOINT;
                    break;
                case AUTH_PUSH_YUBI:
                    analyticServiceCallEvent =
                            AnalyticServiceCallEvents
                                    .DEVICE_AUTH_EVENT_PUSH_YUBI_DYNAMIC_LINK_ENDPOINT;
                    break;
                default:
                    // Any other ActionAnalyticEvent value throws here, before a Single is built.
                    // Callers therefore get the exception at call time, not through onError.
                    throw new IllegalStateException("Unexpected value: " + actionAnalyticEvent);
            }
        }

        // activateDeviceResponse must not be null, because its uuid is read immediately when the
        // chain is built.
        return deviceService.accountEvent(activateDeviceResponse.uuid, accountEventRequest)
                .compose(AnalyticHelper.trackServiceErrorSingleTransformer(analyticsManager,
                        AnalyticServiceCallEvents.DEVICE_EVENT_ENDPOINT
                ))
                .compose(AnalyticHelper.trackServiceErrorSingleTransformer(analyticsManager,
                        analyticServiceCallEvent
                ))
                .compose(AnalyticHelper.trackDeviceSuccessEvents(analyticsManager))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui());
    }

    public Single<U2fRegistrationRequestResponse> registrationRequest(String uuid, String token) {
        return deviceService.registrationRequest(uuid, token)
                .compose(AnalyticHelper.trackServiceErrorSingleTransformer(analyticsManager,
                        AnalyticServiceCallEvents.NEW_PUSH_REGISTRATION
                ))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui());
    }

    public Completable registrationFinishRequest(String uuid, String token, U2fRegistrationFinishRequest request) {
        // A null or empty error code counts as a normal finish and is tracked as
        // PUSH_REGISTRATION. Any non-empty code selects PUSH_CANCEl_REGISTRATION.
        AnalyticServiceCallEvent analyticServiceCallEvent = StringUtils.stringIsNullOrEmpty(request.getErrorCode()) ?
                AnalyticServiceCallEvents.PUSH_REGISTRATION
                : AnalyticServiceCallEvents.PUSH_CANCEl_REGISTRATION;

        return deviceService.registrationFinish(uuid, token, request)
                .compose(AnalyticHelper.trackServiceErrorCompletableTransformer(analyticsManager,
                        analyticServiceCallEvent
                ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<TotpRegistrationSeedResponse> totpRegistration(String uuid, String token, TotpRegistrationRequest request) {
        return deviceService.totpRegistration(uuid, token, request)
                .compose(AnalyticHelper.trackServiceErrorSingleTransformer(analyticsManager,
                        AnalyticServiceCallEvents.GENERATOR_REGISTRATION
                ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
