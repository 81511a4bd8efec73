package app.welcome;

import android.util.Base64;

import com.valrevia.authenticator.ui.welcome.WelcomeViewModel;

import analytics.AnalyticServiceCallEvents;
import analytics.AnalyticServiceEvents;
import analytics.AnalyticsOperator;
import analytics.AnalyticsTracker;
import app.camera2.Preconditions;
import app.functional.Action;
import app.security.KeyUtils;
import app.u2f.AccountEventService;
import auth.request.AccountEventRequest;
import auth.request.ActivateDeviceRequest;
import logging.Logger;
import reactive.RequestSingle;
import text.Charsets;

import java.io.IOException;
import java.security.KeyPair;
import java.security.PublicKey;
import java.util.Date;
import java.util.Objects;

public final class DeviceActivationTask implements Action {

    public final WelcomeViewModel viewModel;
    public final String accountId;
    public final String deviceName;
    public final String source;
    public final AccountEventRequest extras;

    public DeviceActivationTask(WelcomeViewModel viewModel, String accountId, String deviceName, String source, AccountEventRequest extras) {
        this.viewModel = viewModel;
        this.accountId = accountId;
        this.deviceName = deviceName;
        this.source = source;
        this.extras = extras;
    }

    @Override
    public final void run() {
        final WelcomeViewModel viewModel = this.viewModel;
        final String accountId = this.accountId;
        final String deviceName = this.deviceName;
        final String source = this.source;
        final AccountEventRequest accountEventRequest = this.extras;
        Preconditions.checkNotNullParameter(viewModel, "this$0");
        RequestSingle observeOn = null;
        String encode = null;
        // An IOException is only logged; the request is still built and sent.
        try {
            final KeyPair keyPair = viewModel.keyPair;
            final PublicKey publicKey;
            // Without a key pair or public key, the request carries a null public key.
            if (keyPair != null && (publicKey = keyPair.getPublic()) != null) {
                encode = KeyUtils.codec.encode(publicKey);
            } else {
                encode = null;
            }
            if (encode != null) {
                final byte[] bytes = encode.getBytes(Charsets.UTF_8);
                Preconditions.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                // The encoded key is base64-encoded again over its UTF-8 bytes; flag 2 is
                // Base64.NO_WRAP, so the result has no line breaks.
                encode = Base64.encodeToString(bytes, 2);
            }
        } catch (IOException ex) {
            Logger.error(ex, "error activating device");
        }
        final ActivateDeviceRequest activateDeviceRequest = new ActivateDeviceRequest(null, null, null, 7, null);
        // The account id goes into token and the device name into code.
        activateDeviceRequest.token = accountId;
        activateDeviceRequest.code = deviceName;
        activateDeviceRequest.publicKey = encode;
        AccountEventRequest accountEventRequest2;
        // A null extras argument is replaced by a new AccountEventRequest, so the observer never
        // receives null.
        if (accountEventRequest == null) {
            accountEventRequest2 = new AccountEventRequest(null);
        } else {
            accountEventRequest2 = accountEventRequest;
        }
        final AccountEventService deviceRepository = viewModel.deviceRepository;
        // Only the source "generator" selects the generator event set; any other value selects the
        // push/YubiKey set.
        final boolean equal = Preconditions.areEqual(source, "generator");
        Objects.requireNonNull(deviceRepository);
        AnalyticServiceEvents.INSTANCE.getClass();
        AnalyticServiceCallEvents apiCallEvent;
        if (equal) {
            apiCallEvent = AnalyticServiceEvents.activateGenEvents;
        } else {
            apiCallEvent = AnalyticServiceEvents.activatePushYubiEvents;
        }
        final RequestSingle activateDevice = deviceRepository.deviceService.activateDevice(activateDeviceRequest);
        if (activateDevice != null) {
            final AnalyticsTracker analyticsManager = deviceRepository.analyticsManager;
            final AnalyticServiceCallEvents activateEvents = AnalyticServiceEvents.activateEvents;
            Preconditions.checkNotNullParameter(analyticsManager, "analyticsManager");
            Preconditions.checkNotNullParameter(activateEvents, "analyticServiceCallEvent");
            final Date[] dates = {null};
            // Two analytics trackers wrap the call, the shared activation events first and then
            // the source-specific ones, each with its own one-slot Date array.
            final RequestSingle tracked = activateDevice.track(new AnalyticsOperator(dates, activateEvents, analyticsManager));
            final AnalyticsTracker analyticsManager2 = deviceRepository.analyticsManager;
            Preconditions.checkNotNullParameter(analyticsManager2, "analyticsManager");
            Preconditions.checkNotNullParameter(apiCallEvent, "analyticServiceCallEvent");
            final Date[] dates2 = {null};
            // Work subscribes on the io scheduler, and results are observed on the main thread.
            final RequestSingle subscribedOn = tracked.track(new AnalyticsOperator(dates2, apiCallEvent, analyticsManager2))
                    .subscribeOn(deviceRepository.schedulerProvider.io());
            if (subscribedOn != null) {
                observeOn = subscribedOn.observeOn(deviceRepository.schedulerProvider.mainThread());
            }
        }
        // If the service returns null, nothing is subscribed and the observer is never called.
        if (observeOn != null) {
            observeOn.subscribe(new ActivateDeviceObserver(source, viewModel, accountEventRequest2, activateDeviceRequest));
        }
    }
}
