/*
 * Handles the approve or deny action chosen on a login notification, from the phone or from a
 * watch. It checks the intent extras, clears notifications and, if the phone is locked and the
 * action did not come from a watch, opens SplashActivity with the event. Otherwise it approves or
 * declines the authorization through U2fAuthorizationManager. It then starts a background thread
 * that sends a message to every connected Wear OS node.
 */
package com.valrevia.authenticator.firebase

import analytics.AnalyticsTracker
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Wearable
import com.valrevia.authenticator.AuthenticatorApplication
import com.valrevia.authenticator.analytics.CustomAnalyticEvent
import com.valrevia.authenticator.common.OnceEvent
import com.valrevia.authenticator.common.OnceToDo
import com.valrevia.authenticator.network.response.u2f.U2fAuthorizationEvent
import com.valrevia.authenticator.ui.splash.SplashActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.ExecutionException
import javax.inject.Inject
import logging.Logger
import app.u2f.U2fAuthorizationManager

@AndroidEntryPoint(BroadcastReceiver::class)
class UserActionBraodcast : Hilt_UserActionBraodcast() {

    @Inject
    lateinit var accountHandler: U2fAuthorizationManager

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    /**
     * Runs on its own thread because Tasks.await blocks and must not be called on the main thread,
     * where onReceive runs.
     */
    inner class MessageSenderThread(mContext: Context) : Thread() {

        /**
         * Wearable path on which connected nodes receive the message.
         */
        var path = "/message_path_phone"
        var message = ""
        var context: Context = mContext

        override fun run() {
            // If the application instance is not available, nothing is sent.
            AuthenticatorApplication.instance?.applicationContext?.let { applicationContext ->
                val nodeListResultTask = Wearable.getNodeClient(applicationContext).connectedNodes
                try {
                    // Block on a task and get the result synchronously (because this is on a background
                    // thread).

                    for (node in Tasks.await(nodeListResultTask)) {
                        // Get the node id of the node
                        val nodeId = node.id
                        // Send a message to the node
                        Tasks.await(
                            Wearable.getMessageClient(
                                context).sendMessage(
                                nodeId,
                                path,
                                message.toByteArray()
                            )
                        )
                    }
                } catch (exception: ExecutionException) {
                    // A cause of API_NOT_CONNECTED, which means the Wearable API is unavailable,
                    // is ignored on purpose; every other cause is logged.
                    exception.cause?.let {
                        when (it) {
                            is ApiException -> if (it.statusCode != CommonStatusCodes.API_NOT_CONNECTED) {
                                Logger.e(exception, "ExecutionException cause is ApiException")
                            }
                            else -> {
                                Logger.e(exception, "ExecutionException cause is Non ApiException")
                            }
                        }
                    } ?: Logger.e(exception, "ExecutionException")

                    Thread.currentThread().interrupt()
                } catch (exception: InterruptedException) {
                    Logger.e(exception, "InterruptedException")
                    // Restores the interrupt flag that InterruptedException clears, so code later
                    // on this thread can still see it.
                    Thread.currentThread().interrupt()
                }
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // Missing extras throw, which crashes the receiver rather than acting on an incomplete
        // request.
        if (!intent.hasExtra("action")) {
            throw IllegalArgumentException("notification action not provided")
        }
        val notificationSource = intent.getStringExtra("notification_source") ?: throw IllegalArgumentException(
            "notification source not provided"
        )
        val authorizationEvent: U2fAuthorizationEvent? = intent.getParcelableExtra("authorizationEvent")
        requireNotNull(authorizationEvent) {
            "authorization event not provided"
        }

        // Any user action cancels the pending app-rate check that the notification path set.
        OnceToDo.CHECK_NEEDS_ASK_FOR_APP_RATE_REVIEW.clearToDo()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Clears all of this app's notifications, not only the one that was acted on.
        notificationManager.cancelAll()

        val isWatch = "watch" == notificationSource
        val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

        // A phone that is locked has to be unlocked first, so the event is handed to
        // SplashActivity to finish there. A watch action skips this, because the watch is a
        // separate device.
        if (km.isDeviceLocked && !isWatch) {
            val myIntent = Intent(context, SplashActivity::class.java)
            myIntent.putExtra("action_login", true)
            myIntent.putExtra("authorizationEvent", authorizationEvent)
            // NEW_TASK is required to start an activity from a receiver context, and CLEAR_TASK
            // replaces any existing task so the splash flow starts fresh.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(myIntent)
        } else {
            // true approves and false declines; the presence of the extra was checked above, so
            // the false default only applies to a non-boolean value.
            if (intent.getBooleanExtra("action", false)) {
                OnceEvent.AUTH_LOGIN_APPROVED.markDone()
                OnceToDo.CHECK_NEEDS_ASK_FOR_APP_RATE_REVIEW_AFTER_PN_AUTH.toDo()
                analyticsManager.trackEvent(CustomAnalyticEvent.PUSH_TRIGGER_PUSH_NOTIF_PUSH_LOGIN_APPROVED)
                analyticsManager.trackEvent(CustomAnalyticEvent.PUSH_NOTIF_PUSH_LOGIN_APPROVED)
                accountHandler.approveAuthorization(authorizationEvent)
            } else {
                analyticsManager.trackEvent(CustomAnalyticEvent.PUSH_TRIGGER_PUSH_NOTIF_PUSH_LOGIN_DENIED)
                analyticsManager.trackEvent(CustomAnalyticEvent.PUSH_NOTIF_PUSH_LOGIN_DENIED)
                accountHandler.declineAuthorizationAsync(authorizationEvent)
            }
        }

        AuthenticatorApplication.initialized = true

        // A new thread is started for each broadcast, after the approve or decline request has
        // been dispatched.
        MessageSenderThread(context).start()
    }
}
