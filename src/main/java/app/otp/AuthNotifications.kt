/*
 * Posts authentication push notifications, or opens SplashActivity at once when the app is in the
 * foreground. An authorization prompt carries the U2F event to the splash screen and, unless
 * biometrics are required, adds Approve and Decline actions that broadcast the choice to
 * UserActionBraodcast on phone and wearable. A YubiKey prompt only opens the splash screen with a
 * login flag. Both use notification id 0, the same channel id and a content PendingIntent with
 * request code 0, so a later notification replaces an earlier one.
 */
package app.otp

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle

import app.push2.PushNotification
import app.push2.U2FPushNotification

import appstate.LifecycleHandler

import com.valrevia.authenticator.firebase.UserActionBraodcast
import com.valrevia.authenticator.network.response.u2f.U2fAuthorizationEvent
import com.valrevia.authenticator.ui.splash.SplashActivity

import me.id.auth.R

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

fun showAuthorizationNotification(
    context: Context,
    pushNotification: U2FPushNotification,
    u2fAuthorizationEvent: U2fAuthorizationEvent,
    biometricRequired: Boolean
) {
    val intent = Intent(context, SplashActivity::class.java)
    intent.putExtra("action_login", true)
    intent.putExtra("authorizationEvent", u2fAuthorizationEvent)

    // In the foreground no notification is posted; the splash screen starts directly, and NEW_TASK
    // lets a non-activity context start it.
    if (LifecycleHandler.foreground) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return
    }

    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    // Same component and request code as the YubiKey intent, and extras don't count when
    // PendingIntents are matched, so FLAG_UPDATE_CURRENT makes both functions share one
    // PendingIntent holding the latest extras.
    val pendingIntent = PendingIntent.getActivity(
        context,
        0,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    val channelId = context.getString(R.string.default_notification_channel_id)
    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    val notificationBuilder = NotificationCompat.Builder(context, channelId)

    // The builders are kept rather than built once because each is built again for the wearable
    // extender below.
    val approveAction = NotificationCompat.Action.Builder(
        R.drawable.ic_yes,
        "Approve",
        createActionIntent(context, u2fAuthorizationEvent, true)
    )
    val declineAction = NotificationCompat.Action.Builder(
        R.drawable.cross,
        "Decline",
        createActionIntent(context, u2fAuthorizationEvent, false)
    )

    notificationBuilder.setSmallIcon(R.drawable.ic_notification)
    notificationBuilder.setColor(ContextCompat.getColor(context, R.color.darkSeafoamGreen))
    notificationBuilder.setContentTitle(pushNotification.title)
    notificationBuilder.setContentText(pushNotification.body)
    notificationBuilder.setAutoCancel(true)

    // A prompt that needs the biometric unlock carries no Approve or Decline buttons; only the tap
    // intent applies.
    if (!biometricRequired) {
        notificationBuilder.addAction(approveAction.build())
        notificationBuilder.addAction(declineAction.build())
    }

    val wearableExtender = NotificationCompat.WearableExtender()
    if (!biometricRequired) {
        // wearable action flags
        val extras = Bundle().apply {
            putInt("flags", 7)
        }
        // The extras go on the approve builder before its wearable copy is built on the next line.
        approveAction.extras.putBundle("android.wearable.EXTENSIONS", extras)
        wearableExtender.addAction(approveAction.build())
        wearableExtender.addAction(declineAction.build())
    }
    wearableExtender.extend(notificationBuilder)

    notificationBuilder.setContentIntent(pendingIntent)
    notificationBuilder.setSound(defaultSoundUri)

    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Notification channels exist only from API 26, and creating a channel whose id already exists
    // does not change its importance, lights or vibration.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel(
            channelId, context.getString(R.string.notification_channel_push_mfa),
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.enableLights(true)
        channel.enableVibration(true)
        notificationManager.createNotificationChannel(channel)
    }

    // showYubikeyNotification also uses id 0, so either notification replaces the other while it
    // is shown.
    notificationManager.notify(0, notificationBuilder.build())
}

fun showYubikeyNotification(context: Context, message: PushNotification?) {
    val intent = Intent(context, SplashActivity::class.java)
    intent.putExtra("YUBIKEY_LOGIN", true)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)


    // CLEAR_TASK, already set above, is paired here with NEW_TASK for a direct start from the
    // foreground.
    if (LifecycleHandler.foreground) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return
    }

    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    // FLAG_UPDATE_CURRENT replaces the extras of an existing matching pending intent.
    val pendingIntent =
        PendingIntent.getActivity(
            context,
            0,
            intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    val channelId = context.getString(R.string.default_notification_channel_id)
    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    val notificationBuilder = NotificationCompat.Builder(context, channelId)
    notificationBuilder.setSmallIcon(R.drawable.ic_notification)
    notificationBuilder.setColor(context.getColor(R.color.darkSeafoamGreen))
    // message must be non-null; a null message throws at this line.
    notificationBuilder.setContentTitle(message!!.title)
    notificationBuilder.setContentText(message.body)
    notificationBuilder.setAutoCancel(true)
    NotificationCompat.WearableExtender().extend(notificationBuilder)
    notificationBuilder.setContentIntent(pendingIntent)
    notificationBuilder.setSound(defaultSoundUri)
    // Local-only keeps this notification off bridged devices such as a paired watch.
    notificationBuilder.setLocalOnly(true)

    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel(
            channelId, context.getString(R.string.notification_channel_push_mfa),
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.enableLights(true)
        channel.enableVibration(true)
        // This pattern takes effect only when this call creates the channel, since
        // showAuthorizationNotification may already have created the same id without it.
        channel.vibrationPattern =
            longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
        notificationManager.createNotificationChannel(channel)
    }

    notificationManager.notify(0, notificationBuilder.build())
}

private fun createActionIntent(context: Context, authorizationEvent: U2fAuthorizationEvent?, action: Boolean): PendingIntent {
    // Approve gets request code 1 + 2 = 3 and decline gets 2 + 2 = 4. The two intents differ only
    // in extras, so distinct codes keep two separate PendingIntents instead of one updated in
    // place.
    val requestCode = if (action) 1 else 2
    val intent = Intent(context, UserActionBraodcast::class.java)
        .putExtra("action", action)
        .putExtra("authorizationEvent", authorizationEvent)
        .putExtra("notification_source", "watch")
    return PendingIntent.getBroadcast(
        context,
        requestCode + 2,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}
