/*
 * Routes incoming push notifications either to an open screen or to a system notification. For a
 * login push it first fetches the full authorization event through AccountHandler on an IO thread.
 * Back on the main thread, it emits the event to loginObservable if anything is subscribed.
 * Otherwise it shows a notification and, when user device data exists, calls SendWearNotification
 * with the stored email. YubiKey pushes skip the fetch and emit a placeholder Object the same way.
 * PublishSubject does not replay, so a screen receives only events emitted while it is subscribed.
 */
package com.valrevia.authenticator.manager;

import android.content.Context;

import com.valrevia.authenticator.analytics.AnalyticHelper;
import com.valrevia.authenticator.analytics.AnalyticServiceCallEvents;
import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.analytics.CustomAnalyticEvent;
import com.valrevia.authenticator.common.NotificationHelper;
import com.valrevia.authenticator.common.OnceToDo;
import com.valrevia.authenticator.common.crypto.SessionController;
import com.valrevia.authenticator.firebase.model.AuthenticationPushNotification;
import com.valrevia.authenticator.firebase.model.PushNotification;
import com.valrevia.authenticator.network.AccountHandler;
import com.valrevia.authenticator.network.response.ActivateDeviceResponse;
import com.valrevia.authenticator.network.response.u2f.U2FEvent;
import com.valrevia.authenticator.network.response.u2f.U2fAuthorizationEvent;
import com.valrevia.authenticator.wearconnection.SendWearNotification;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class PushNotificationManager {
    /**
     * PublishSubjects for "events"
     */
    private final PublishSubject<U2fAuthorizationEvent> loginPublishSubject = PublishSubject.create();
    /**
     * Emits a bare Object because only the arrival of a YubiKey push matters to subscribers, not
     * any payload.
     */
    private final PublishSubject<Object> yubiNotificationPublishSubject = PublishSubject.create();

    /**
     * These fields are null until PushNotificationManager_MembersInjector or the factory fills
     * them. The methods below dereference them, so an instance built with new alone cannot handle
     * notifications.
     */
    @Inject
    AccountHandler accountHandler;
    @Inject
    public AnalyticsManager analyticsManager;
    @Inject
    public SessionController sessionController;
    @Inject
    Context context;

    /**
     * Exposed as Observable so that callers can subscribe but cannot push events into the
     * subjects.
     */
    private final Observable<U2fAuthorizationEvent> loginObservable = this.loginPublishSubject;
    private final Observable<Object> yubiLoginObservable = this.yubiNotificationPublishSubject;

    @Inject
    public PushNotificationManager(){

    }

    /**
     *
     * @return the observable to subscribe and receive incoming events
     */
    public Observable<U2fAuthorizationEvent> getLoginObservable() {
        return this.loginObservable;
    }

    /**
     *
     * @return the observable to subscribe and receive incoming events
     */
    public Observable<Object> getYubiLoginObservable() {
        return this.yubiLoginObservable;
    }

    /**
     * Forward notifications to our observable for the UI to consume.
     * In case there are no observers with visible UI we show a notification
     * @param pushNotification The notification which was received
     */
    public void onLoginNotificationReceived(AuthenticationPushNotification pushNotification) {
        // Without a uuid the event cannot be looked up. Such pushes are only logged; nothing is
        // tracked or shown.
        U2FEvent event = pushNotification.getEvent();
        if (event != null && event.getUuid() != null) {
            analyticsManager.track(CustomAnalyticEvent.PUSH_NOTIF_PUSH_LOGIN_RECEIVED);

            // Service errors are tracked under PUSH_TRIGGER_NEW_PUSH_CONFIRMATION. subscribeOn
            // runs the fetch on the IO scheduler, and observeOn makes onSuccess and onError run on
            // the main thread.
            accountHandler.getU2fAuthorizationEventSingle(event)
                    .compose(AnalyticHelper.trackServiceErrorSingleTransformer(analyticsManager, AnalyticServiceCallEvents.PUSH_TRIGGER_NEW_PUSH_CONFIRMATION))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new SingleObserver<U2fAuthorizationEvent>() {
                @Override
                public void onSubscribe(Disposable d) { }

                @Override
                public void onSuccess(U2fAuthorizationEvent event) {
                    // hasObservers is checked when the fetch completes, not when the push arrived.
                    // A screen that subscribes during the fetch therefore still receives the
                    // event.
                    if (loginPublishSubject.hasObservers()) {
                        loginPublishSubject.onNext(event);
                    } else {
                        // In the fallback path the app-rate check runs before the notification is
                        // shown.
                        OnceToDo.CHECK_NEEDS_ASK_FOR_APP_RATE_REVIEW.toDo();
                        NotificationHelper.showLoginNotification(context, pushNotification, event);
                        // Missing device data becomes null, which skips only the wear step. The
                        // phone notification has already been shown.
                        ActivateDeviceResponse userDeviceData = sessionController.getUserDeviceData().orElse(null);

                        if (userDeviceData != null) {
                            SendWearNotification.call(context, userDeviceData.getEmail(), false);
                        }
                    }

                }
                @Override
                public void onError(Throwable exception) {
                    // Errors are only logged, so a failed fetch produces neither an event nor a
                    // notification.
                    Timber.e(exception, "Error fetching events");
                }
            });

        } else {
            Timber.e("Event id cannot be null, %s", pushNotification);
        }
    }

    /**
     * Forward Yubi Key notifications to our observable for the UI to consume.
     * In case there are no observers with visible UI we show a notification
     * @param pushNotification The notification which was received
     */
    public void onYubiKeyPushNotificationReceived(PushNotification pushNotification) {
        // Unlike the login path, this runs synchronously on the caller's thread with no network
        // call. Analytics is tracked only when a notification is shown, not when an open screen
        // consumes the event.
        if (this.yubiNotificationPublishSubject.hasObservers()) {
            this.yubiNotificationPublishSubject.onNext(new Object());
        } else {
            OnceToDo.CHECK_NEEDS_ASK_FOR_APP_RATE_REVIEW.toDo();
            NotificationHelper.showYubiNotification(context, pushNotification);
            analyticsManager.track(CustomAnalyticEvent.PUSH_NOTIF_YUBI_LOGIN_RECEIVED);
        }
    }
}
