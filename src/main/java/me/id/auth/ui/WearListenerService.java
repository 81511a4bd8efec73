/*
 * Relays a phone message on /message_path_phone to the app as a local ACTION_SEND broadcast, which
 * the notification screen listens for to close itself.
 */
package me.id.auth.ui;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

public class WearListenerService extends WearableListenerService {

    public WearListenerService () {
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        // Messages on any other path are ignored.
        if (messageEvent.getPath().equals("/message_path_phone")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }
}
