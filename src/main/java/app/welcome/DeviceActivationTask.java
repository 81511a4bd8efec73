/*
 * Builds and sends the device activation request as an Rx Action. run() encodes the view model's
 * public key, fills an ActivateDeviceRequest with the token, code and encoded key held by this
 * task, and picks an analytics event set from the source. It then wraps the service call in two
 * analytics stages, subscribes on the I/O scheduler, observes on the UI scheduler and hands the
 * result to ActivateDeviceObserver together with the source, view model, account-event extras and
 * the request.
 */
package app.welcome;

import android.util.Base64;

import com.valrevia.authenticator.ui.welcome.WelcomeViewModel;

import analytics.AnalyticServiceCallEvent;
import analytics.AnalyticServiceEvents;
import analytics.AnalyticsOperator;
import analytics.AnalyticsTracker;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import app.security.KeyUtils;
import app.u2f.AccountEventService;
import auth.request.AccountEventRequest;
import auth.request.ActivateDeviceRequest;
import com.valrevia.authenticator.network.response.ActivateDeviceResponse;
import logging.Logger;
import kotlin.text.Charsets;

import java.security.KeyPair;
import java.security.PublicKey;
import java.util.Date;
import java.util.Objects;

public final class DeviceActivationTask implements Action {

    public final WelcomeViewModel viewModel;
    public final String token;
    public final String code;
    /**
     * Only the exact string "generator" selects the generator event set; any other value,
     * including null, selects the push/YubiKey set.
     */
    public final String source;
    public final AccountEventRequest extras;

    public DeviceActivationTask(WelcomeViewModel viewModel, String token, String code, String source, AccountEventRequest extras) {
        this.viewModel = viewModel;
        this.token = token;
        this.code = code;
        this.source = source;
        this.extras = extras;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Single<ActivateDeviceResponse> observeOn = null;
        // Stays null when there is no key or the first encoding throws; if only the Base64 step
        // throws, it keeps the un-wrapped encoded key.
        String encode = null;
        // An encoding failure is only logged; the request is still built and sent.
        try {
            // No key pair or no public key leaves the request's public key field null.
            final KeyPair keyPair = viewModel.getKeyPair();
            final PublicKey publicKey;
            if (keyPair != null && (publicKey = keyPair.getPublic()) != null) {
                encode = KeyUtils.codec.encode(publicKey);
            } else {
                encode = null;
            }
            if (encode != null) {
                final byte[] bytes = encode.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                // The encoded key is base64-encoded again over its UTF-8 bytes, with no line breaks.
                encode = Base64.encodeToString(bytes, Base64.NO_WRAP);
            }
        } catch (RuntimeException ex) {
            Logger.error(ex, "error activating device");
        }
        final ActivateDeviceRequest activateDeviceRequest = new ActivateDeviceRequest();
        // The link's token and code go into the request.
        activateDeviceRequest.setToken(token);
        activateDeviceRequest.setCode(code);
        activateDeviceRequest.setPublic_key(encode);
        AccountEventRequest accountEventRequest2;
        // Missing extras are replaced with an AccountEventRequest built from null, so the observer
        // always receives a non-null extras object.
        if (extras == null) {
            accountEventRequest2 = new AccountEventRequest(null);
        } else {
            accountEventRequest2 = extras;
        }
        final AccountEventService deviceRepository = viewModel.getDeviceRepository();
        final boolean equal = Intrinsics.areEqual(source, "generator");
        // A null repository throws NullPointerException here, before any request is sent.
        Objects.requireNonNull(deviceRepository);
        AnalyticServiceCallEvent apiCallEvent;
        if (equal) {
            apiCallEvent = AnalyticServiceEvents.INSTANCE.getActivateGenEvents();
        } else {
            apiCallEvent = AnalyticServiceEvents.INSTANCE.getActivatePushYubiEvents();
        }
        final Single<ActivateDeviceResponse> activateDevice = deviceRepository.getDeviceService().activateDevice(activateDeviceRequest);
        if (activateDevice != null) {
            final AnalyticsTracker analyticsManager = deviceRepository.getAnalyticsManager();
            final AnalyticServiceCallEvent activateEvents = AnalyticServiceEvents.INSTANCE.getActivateEvents();
            Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
            Intrinsics.checkNotNullParameter(activateEvents, "analyticServiceCallEvent");
            // Each AnalyticsOperator gets its own fresh one-element Date array starting at null.
            final Date[] dates = {null};
            // The general activation events wrap the call first; the source-specific events chosen
            // above wrap that result, so both sets are reported for one call.
            final Single<ActivateDeviceResponse> tracked = activateDevice.compose(new AnalyticsOperator<>(dates, activateEvents, analyticsManager));
            final AnalyticsTracker analyticsManager2 = deviceRepository.getAnalyticsManager();
            Intrinsics.checkNotNullParameter(analyticsManager2, "analyticsManager");
            Intrinsics.checkNotNullParameter(apiCallEvent, "analyticServiceCallEvent");
            final Date[] dates2 = {null};
            // The network call runs on the repository's I/O scheduler.
            final Single<ActivateDeviceResponse> subscribedOn = tracked.compose(new AnalyticsOperator<>(dates2, apiCallEvent, analyticsManager2))
                    .subscribeOn(deviceRepository.getSchedulerProvider().io());
            if (subscribedOn != null) {
                // Results are delivered on the UI scheduler, where ActivateDeviceObserver runs.
                observeOn = subscribedOn.observeOn(deviceRepository.getSchedulerProvider().ui());
            }
        }
        // If the service returned no Single, nothing is subscribed and ActivateDeviceObserver is
        // never created.
        if (observeOn != null) {
            observeOn.subscribe(new ActivateDeviceObserver(source, viewModel, accountEventRequest2, activateDeviceRequest));
        }
    }
}
