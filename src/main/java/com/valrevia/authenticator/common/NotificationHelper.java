/*
 * Builds and posts high-importance notifications for login approval and YubiKey sign-in requests.
 * Both methods fill the same small and expanded custom layouts with the push title and body, open
 * SplashActivity with a flag extra when tapped, and post under notification id 0 on one shared
 * channel. For login, getLoginActionIntent supplies the broadcasts sent to UserActionBraodcast by
 * Approve and Decline, each carrying the wrapped authorization event, both from the expanded
 * layout's buttons and from watch actions. The YubiKey notification offers no answer buttons.
 */
package com.valrevia.authenticator.common;

import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.valrevia.authenticator.R;
import com.valrevia.authenticator.firebase.UserActionBraodcast;
import com.valrevia.authenticator.firebase.model.AuthenticationPushNotification;
import com.valrevia.authenticator.firebase.model.PushNotification;
import com.valrevia.authenticator.network.response.u2f.U2fAuthorizationEvent;
import com.valrevia.authenticator.ui.splash.SplashActivity;

import org.parceler.Parcels;

public class NotificationHelper {

    /**
     * Builds the broadcast PendingIntent for one answer. The request code keeps the four variants
     * apart: phone Approve 1, phone Decline 2, watch Approve 3, watch Decline 4. Without distinct
     * codes the intents would compare equal, since extras are ignored in that comparison, and
     * FLAG_UPDATE_CURRENT would give every button one PendingIntent holding the last extras.
     */
    private static PendingIntent getLoginActionIntent(Context context, U2fAuthorizationEvent authorizationEvent, boolean isPhone, boolean fromYes) {
        int requestCode = fromYes ? 1 : 2;
        requestCode = isPhone ? requestCode : requestCode + 2;
        String notificationSource = isPhone ? "phone" : "watch";
        Intent intent = new Intent(context, UserActionBraodcast.class)
                .putExtra("action", fromYes)
                .putExtra("authorizationEvent", Parcels.wrap(authorizationEvent))
                .putExtra("notification_source", notificationSource);
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void showLoginNotification(Context context, AuthenticationPushNotification pushNotification, U2fAuthorizationEvent authorizationEvent) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("action_login", true);
        intent.putExtra("authorizationEvent", Parcels.wrap(authorizationEvent));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // showYubiNotification also uses request code 0 with the same SplashActivity target. With
        // FLAG_UPDATE_CURRENT, the latest call's extras therefore replace those on any earlier
        // pending content intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = context.getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        RemoteViews notificationLayout = new RemoteViews(context.getPackageName(), R.layout.idme_custom_notification_small);
        RemoteViews notificationLayoutExpanded = new RemoteViews(context.getPackageName(), R.layout.idme_custom_notification);

        // The watch actions use the isPhone false codes 3 and 4, and only Approve gets the inline,
        // activity-launching hints.
        NotificationCompat.Action.Builder actionBuilderYes = new NotificationCompat.Action.Builder(R.drawable.ic_yes, "Approve", getLoginActionIntent(context, authorizationEvent, false, true));
        NotificationCompat.Action.Builder actionBuilderNo = new NotificationCompat.Action.Builder(R.drawable.cross, "Decline", getLoginActionIntent(context, authorizationEvent, false, false));

        NotificationCompat.Action.WearableExtender wearableExtender = new NotificationCompat.Action.WearableExtender()
                .setHintLaunchesActivity(true)
                .setHintDisplayActionInline(true);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(context, R.color.darkSeafoamGreen))
                .setContentTitle(pushNotification.getTitle())
                .setContentText(pushNotification.getBody())
                .setCustomContentView(notificationLayout)
                .setCustomBigContentView(notificationLayoutExpanded)
                .setAutoCancel(true)
                .extend(new NotificationCompat.WearableExtender()
                        .addAction(actionBuilderYes.extend(wearableExtender).build())
                        .addAction(actionBuilderNo.build()))
                .setContentIntent(pendingIntent)
                .setSound(defaultSoundUri);
        notificationLayout.setTextViewText(R.id.notification_title_small, pushNotification.getTitle());
        notificationLayoutExpanded.setTextViewText(R.id.notification_title, pushNotification.getTitle());
        notificationLayoutExpanded.setTextViewText(R.id.notification_body, pushNotification.getBody());
        // The layout buttons use the phone codes 1 and 2, so each tap reaches UserActionBraodcast
        // with notification_source set to phone.
        notificationLayoutExpanded.setOnClickPendingIntent(R.id.approve, getLoginActionIntent(context, authorizationEvent, true, true));
        notificationLayoutExpanded.setOnClickPendingIntent(R.id.decline, getLoginActionIntent(context, authorizationEvent, true, false));

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        // On a locked device, or when the touchId preference is true, the expanded layout hides
        // its Approve and Decline row and divider. Tapping through to SplashActivity is then the
        // phone path, while the watch actions stay attached.
        if (((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isDeviceLocked() || preferences.getBoolean("touchId", false)) {
            notificationLayoutExpanded.setViewVisibility(R.id.approveDeclineLayout, View.GONE);
            notificationLayoutExpanded.setViewVisibility(R.id.divider, View.GONE);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O. Creating one with an existing id does not reset the
        // user's channel settings, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }
        // Id 0 is shared with showYubiNotification, so each new notification replaces the one
        // currently shown.
        notificationManager.notify(0, notificationBuilder.build());
    }

    public static void showYubiNotification(Context context, PushNotification pushNotification) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("YUBIKEY_LOGIN", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String channelId = context.getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        RemoteViews notificationLayout = new RemoteViews(context.getPackageName(), R.layout.idme_custom_notification_small);
        RemoteViews notificationLayoutExpanded = new RemoteViews(context.getPackageName(), R.layout.idme_custom_notification);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(context.getColor(R.color.darkSeafoamGreen))
                .setCustomContentView(notificationLayout)
                .setCustomBigContentView(notificationLayoutExpanded)
                .setAutoCancel(true)
                .extend(new NotificationCompat.WearableExtender())
                .setContentIntent(pendingIntent)
                .setSound(defaultSoundUri)
                .setLocalOnly(true);
        notificationLayout.setTextViewText(R.id.notification_title_small, pushNotification.getTitle());
        notificationLayoutExpanded.setTextViewText(R.id.notification_title, pushNotification.getTitle());
        notificationLayoutExpanded.setTextViewText(R.id.notification_body, pushNotification.getBody());
        // The approve and decline row is always hidden here; the only response is tapping through
        // to SplashActivity with YUBIKEY_LOGIN set.
        notificationLayoutExpanded.setViewVisibility(R.id.approveDeclineLayout, View.GONE);
        notificationLayoutExpanded.setViewVisibility(R.id.divider, View.GONE);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            // The pattern alternates off and on durations in milliseconds. Both methods use the
            // same channel id, so this pattern applies only if this call creates the channel; an
            // existing channel keeps its settings.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(0, notificationBuilder.build());
    }

}
