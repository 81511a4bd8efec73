/*
 * One object serves as the callback for several unrelated interfaces, including deferred values,
 * task completion, event-store cursors, error consumers, device-registration results,
 * session-config futures and monitoring scopes. Each interface method casts the shared target to
 * the type that method expects, so the caller must pair the target with the callback it registers,
 * or a ClassCastException follows. Only the single-argument accept reads kind, to choose between
 * its two behaviours. No other state is shared, and every method acts only on the target and its
 * arguments.
 */
package app.camera.pipeline;

import android.database.Cursor;

import analytics.AnalyticsTracker;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.valrevia.authenticator.AuthenticatorApplication;
import com.valrevia.authenticator.analytics.CustomAnalyticEvent;
import com.valrevia.authenticator.common.exception.U2fRegistrationOrAuthenticationException;
import com.valrevia.authenticator.firebase.AuthFirebaseMessagingService;
import com.valrevia.authenticator.network.response.u2f.U2FEvent;
import com.valrevia.authenticator.ui.login_request.LoginRequestViewModel;
import com.valrevia.authenticator.ui.welcome.WelcomeViewModel;
import completables.ErrorCompletable;
import components.DeferredHolder;
import deferred.AvailabilityHandler;
import deferred.DeferredValue;
import deferred.PendingValue;
import envelope.EnvelopeCallback;
import futures.ListenableFutures;
import logging.Logger;
import monitoring.ScopeCallback;
import monitoring.Transaction;
import network.ServerResponse;
import observers.LoginRequestObserver;
import persistence.EventStore;
import registration.DeviceRegistration;
import app.functional.BiConsumerCallback;
import app.functional.Consumer;
import storage.StoreSchema;
import tasks.CompletionListener;
import tasks.PendingTask;
import transport.ErrorPayload;
import app.camera2.Preconditions;

import java.util.Objects;
import java.util.concurrent.CancellationException;

import retrofit2.HttpException;

public final class MultiCallback implements ListenableFutures.StatusListener, EventStore.Transform, DeferredValue, CompletionListener, BiConsumerCallback, EnvelopeCallback, Consumer, ScopeCallback {
    /**
     * Read only by accept(Object): 5 selects cause attachment, and any other value selects
     * login-request error handling.
     */
    public final int kind;
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void whenAvailable(AvailabilityHandler listener) {
        DeferredHolder holder = (DeferredHolder) target;
        // Holding the holder's monitor makes the check and both registrations one step relative to
        // other code synchronized on the same holder. While the delegate is still a PendingValue,
        // the listener is also kept in handlers, and in every case it is forwarded to the current
        // delegate.
        synchronized (holder) {
            if (holder.delegate instanceof PendingValue) {
                holder.handlers.add(listener);
            }
            holder.delegate.whenAvailable(listener);
        }
    }

    @Override
    public final void onComplete(PendingTask event) {
        AuthenticatorApplication application = (AuthenticatorApplication) target;
        AuthenticatorApplication.Companion companion = AuthenticatorApplication.Companion;
        Preconditions.checkNotNullParameter(application, "this$0");
        Preconditions.checkNotNullParameter(event, "it");
        // The task result must be a String (or null), or the cast fails, and it replaces any
        // earlier device token.
        application.deviceToken = (String) event.getResult();
    }

    @Override
    public final Object apply(Object input) {
        EventStore store = (EventStore) target;
        Cursor cursor = (Cursor) input;
        StoreSchema schema = EventStore.SCHEMA;
        Objects.requireNonNull(store);
        // Each row gives a count in column 0 and a log source in column 1, and each is recorded as
        // that many dropped events with reason MAX_RETRIES_REACHED. The cursor is read from its
        // current position to the end, and the transform always returns null.
        while (cursor.moveToNext()) {
            int eventCount = cursor.getInt(0);
            String logSource = cursor.getString(1);
            store.recordDroppedEvent(eventCount, LogEventDropped.Reason.MAX_RETRIES_REACHED, logSource);
        }
        return null;
    }

    @Override
    public final void accept(Object value) {
        // kind 5 attaches the captured throwable as the cause; every other kind handles login request errors
        switch (kind) {
            case 5: {
                Throwable cause = (Throwable) target;
                Throwable exception = (Throwable) value;
                Preconditions.checkNotNullParameter(cause, "$throwable");
                Preconditions.checkNotNullParameter(exception, "exception");
                // Throwable.initCause throws IllegalStateException if the exception already has a
                // cause, and IllegalArgumentException if cause is the exception itself.
                exception.initCause(cause);
                return;
            }
            default: {
                LoginRequestViewModel viewModel = (LoginRequestViewModel) target;
                Throwable throwable = (Throwable) value;
                Preconditions.checkNotNullParameter(viewModel, "this$0");
                Preconditions.checkNotNullParameter(throwable, "throwable");
                Logger.error(throwable, "error creating creating registration fido entry");
                // The server's message is shown only when the response, its error body and the
                // extracted message are all non-null.
                if (throwable instanceof HttpException) {
                    ServerResponse response = ((HttpException) throwable).c;
                    if (response != null) {
                        ErrorPayload errorBody = response.errorBody;
                        if (errorBody != null) {
                            String errorMessage = viewModel.extractErrorMessage(errorBody);
                            if (errorMessage != null) {
                                viewModel.showError(errorMessage);
                            }
                        }
                    }
                }
                // A U2F failure is reported only while a u2fEvent is set, and the returned
                // completable, if any, is observed by a LoginRequestObserver on this view model.
                // Any other throwable instead has its own non-null message shown.
                if (throwable instanceof U2fRegistrationOrAuthenticationException) {
                    U2FEvent u2fEvent = viewModel.u2fEvent;
                    if (u2fEvent != null) {
                        ErrorCompletable completable = viewModel.u2fHandler.reportFailure(u2fEvent, throwable);
                        if (completable != null) {
                            completable.subscribe(new LoginRequestObserver(viewModel));
                        }
                    }
                } else {
                    String message = throwable.getMessage();
                    if (message != null) {
                        viewModel.showError(message);
                    }
                }
                // Reached on every path through this branch, so loading is cleared after any error
                // display.
                viewModel.setLoading(false);
                return;
            }
        }
    }

    @Override
    public final void accept(Object result, Object error) {
        AuthFirebaseMessagingService service = (AuthFirebaseMessagingService) target;
        DeviceRegistration registration = (DeviceRegistration) result;
        Throwable throwable = (Throwable) error;
        int defaultValue = AuthFirebaseMessagingService.DEFAULT_VALUE;
        Preconditions.checkNotNullParameter(service, "this$0");
        boolean noResult = false;
        // A cancellation is logged at debug level and other errors at warn level, and no analytics
        // event is tracked when an error is present.
        if (throwable != null) {
            if (throwable instanceof CancellationException) {
                Logger.debug(throwable, "Error registering the device.");
            } else {
                Logger.warn(throwable, "Error registering the device.");
            }
        } else if ((registration != null ? !Preconditions.areEqual(null, Boolean.TRUE) : !noResult)
                && WelcomeViewModel.Companion.getCurrentAndroidVersion() >= 0) {
            AnalyticsTracker tracker = service.analyticsManager;
            // analyticsManager must be set before this callback runs. The throw null after
            // throwUninitializedProperty ensures this branch can never fall through with a null
            // tracker, because returning normally would raise a NullPointerException.
            if (tracker == null) {
                Preconditions.throwUninitializedProperty("analyticsManager");
                throw null;
            }
            tracker.trackEvent(CustomAnalyticEvent.REGISTER_DEVICE_VALID);
        } else {
            AnalyticsTracker tracker = service.analyticsManager;
            if (tracker == null) {
                Preconditions.throwUninitializedProperty("analyticsManager");
                throw null;
            }
            tracker.trackEvent(CustomAnalyticEvent.REGISTER_DEVICE_INVALID);
        }
    }

    @Override
    public final Object resolve(ListenableFutures.StatusEvent completer) {
        CameraSession session = (CameraSession) target;
        // The update itself runs later on the session's executor, which receives the completer,
        // while resolve returns at once with a fixed label string.
        session.executor.execute(new SessionUpdateTask(session, completer, 0));
        return "updateSessionConfigAsync";
    }

    @Override
    public final void run(io.sentry.f_2 it) {
        it.b((Transaction) target);
    }
}
