/*
 * One class serves two callback roles, and the meaning of its two captured objects depends on
 * which method runs. For run, they are a hub and a transaction; for get, they are the messaging
 * service and a received message. A caller must build it with the pair that matches the method it
 * will invoke, or the casts throw ClassCastException.
 */
package app.push;

import com.google.firebase.messaging.RemoteMessage;
import com.valrevia.authenticator.firebase.AuthFirebaseMessagingService;

import io.sentry.SentryLevel;
import io.sentry.f_2;

import java.util.Map;
import java.util.Objects;

import json.Gson;

import callback.ResultCallback;

import app.push2.U2FPushNotification;

import tracing.ScopeCallback;
import tracing.Transaction;

import monitoring.Hub;

import util.Preconditions;

public final class CapturingCallback implements ResultCallback, ScopeCallback {

    // First captured value: the service or the hub
    public final Object outer;

    /**
     * Second captured value: the transaction for run, or the remote message for get.
     */
    public final Object payload;

    public CapturingCallback(Object p, Object p2){
        this.outer = p;
        this.payload = p2;
    }

    @Override
    public final void run(f_2 scope){
        Hub hub = (Hub)outer;
        Transaction transaction = (Transaction)payload;
        Objects.requireNonNull(hub);
        // Holding the lock on scope.n keeps the null check and the binding together, so another
        // holder of that lock cannot interleave between them.
        synchronized(scope.n){
            // A transaction is bound only when none is bound yet. Otherwise the existing one stays
            // in place, and only a debug message is logged.
            if(scope.b == null){
                scope.b(transaction);
            }else{
                hub.options.getLogger().log(SentryLevel.DEBUG, "Transaction '%s' won't be bound to the Scope since there's one already in there.", transaction.getName());
            }
        }
    }

    @Override
    public final Object get(){
        AuthFirebaseMessagingService service = (AuthFirebaseMessagingService)outer;
        RemoteMessage remoteMessage = (RemoteMessage)payload;
        Preconditions.checkNotNullParameter(service, "this$0");
        Preconditions.checkNotNullParameter(remoteMessage, "$remoteMessage");
        Gson gson = service.gson;
        Gson gson2;
        // The service's gson must be set before get is called. If it is missing, the helper raises
        // an uninitialized-property error instead of returning.
        if(gson != null){
            gson2 = gson;
        }else{
            Preconditions.throwUninitializedPropertyAccessException("gson");
            throw null;
        }
        Map data = remoteMessage.getData();
        Preconditions.checkNotNullExpressionValue(data, "remoteMessage.data");
        // Builds the notification from gson and the message's data map.
        return new U2FPushNotification(gson2, data);
    }

}
