/*
 * Serves as one callback object for four unrelated interfaces, storing two untyped values whose
 * meaning depends on which method is invoked: a completion callback and result, an atomic
 * reference and key, a U2F manager and event, or a device sync holder and item collection. Each
 * method casts both fields to its own pair of types, so an instance works only for the method its
 * constructor arguments were chosen for, and any other call fails with ClassCastException. The
 * methods keep no state beyond these two fields.
 */
package app.camera3;

import com.valrevia.authenticator.network.response.ActivateDeviceResponse;
import com.valrevia.authenticator.network.response.u2f.U2FEvent;

import app.functional.ObserverMarker;
import app.u2f.U2fAuthorizationManager;
import app.data.ErrorHandler;

import analytics.AnalyticServiceCallEvents;
import analytics.AnalyticServiceEvents;
import analytics.AnalyticsTracker;
import analytics.AnalyticsTransformer;

import auth.request.U2fAuthenticationFinishRequest;
import devicesync.DeviceSyncHolder;
import registry.CallbackRegistry;
import completion.CompletionCallback;
import activation.ActivationResult;
import operators.ResultObservable;
import futures.ListenableFutures;
import results.ResultListener;
import schedulers.SchedulerProvider;
import reactive.ErrorCompletable;
import reactive.Scheduler;

import java.util.concurrent.atomic.AtomicReference;

public final class U2FActivationHandler implements ListenableFutures.StatusListener, CallbackRegistry.RegistryListener, ResultListener, ObserverMarker {

    public final Object owner;
    public final Object payload;

    public U2FActivationHandler(Object object, Object object2) {
        this.owner = object;
        this.payload = object2;
    }

    @Override
    public final void onComplete(Exception e) {
        CompletionCallback completionCallback = (CompletionCallback) this.owner;
        ActivationResult activationResult = (ActivationResult) this.payload;
        // A non-null exception wins; the stored result is delivered only when completion carried
        // no error.
        if (e != null) {
            completionCallback.setException(e);
        } else {
            completionCallback.setResult(activationResult);
        }
    }

    @Override
    public final Object getStatusKey(ListenableFutures.StatusEvent statusEvent) {
        AtomicReference atomicReference = (AtomicReference) this.owner;
        String string = (String) this.payload;
        // Records the event as a side effect, then builds the key by appending a suffix, so a
        // payload of "cam1" yields "cam1-status".
        atomicReference.set(statusEvent);
        return string + "-status";
    }

    @Override
    public final Object onActivated(Object device) {
        U2fAuthorizationManager u2fAuthorizationManager = (U2fAuthorizationManager) this.owner;
        U2FEvent u2FEvent = (U2FEvent) this.payload;
        U2fAuthenticationFinishRequest finishRequest = (U2fAuthenticationFinishRequest) device;
        // Sends the finish step using the uuid of the current activation, the event id and the
        // request passed in; the activation value is cast and used without a null check, so it
        // must already be set.
        ErrorCompletable completable = u2fAuthorizationManager.u2fRepository.finishAuthentication(((ActivateDeviceResponse) u2fAuthorizationManager.activationStore.getActivation().getValue()).getUuid(), u2FEvent.id, finishRequest);
        if (completable != null) {
            AnalyticsTracker analyticsManager = u2fAuthorizationManager.analyticsManager;
            AnalyticServiceEvents events = AnalyticServiceEvents.INSTANCE;
            AnalyticServiceCallEvents callEvent = AnalyticServiceEvents.U2F_FINISH_CALL;
            // Report the service call to analytics before scheduling it
            ErrorCompletable tracked = completable.compose(new AnalyticsTransformer(analyticsManager, callEvent));
            if (tracked != null) {
                Scheduler scheduler = SchedulerProvider.BACKGROUND;
                // Both subscription and observation use the background scheduler, so the call and
                // its results stay off the caller's thread.
                ErrorCompletable scheduled = tracked.subscribeOn(scheduler).observeOn(scheduler);
                ErrorHandler errorHandler = ErrorHandler.DEFAULT;
                return new ResultObservable(scheduled, errorHandler);
            }
        }
        // Null signals that either the repository or the transformer yielded no completable.
        return null;
    }

    @Override
    public final Object onDevicesUpdated() {
        DeviceSyncHolder deviceSyncHolder = (DeviceSyncHolder) this.owner;
        Iterable items = (Iterable) this.payload;
        // Hands the whole collection to the store in one call; the null return carries no result.
        deviceSyncHolder.store.process(items);
        return null;
    }

}
