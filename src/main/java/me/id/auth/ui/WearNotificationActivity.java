/*
 * Shows a sign-in request whose text comes from the body extra, sends the user's answer to the
 * phone on /message_pn, and closes on any button press or when the phone's dismissal arrives as a
 * local ACTION_SEND broadcast.
 */
package me.id.auth.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.wearable.DataClient;

import me.id.auth.R;

public class WearNotificationActivity extends WearBaseActivity implements DataClient.OnDataChangedListener {

    private DismissLoginReceiver messageReceiver;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView detailsTextView = (TextView)findViewById(R.id.details);
        // Without a body extra the layout's default text stays.
        if(getIntent() != null && getIntent().hasExtra("body"))
            detailsTextView.setText(getIntent().getStringExtra("body") +
                    " is attempting to sign into ID.me");
        messageReceiver = new DismissLoginReceiver();
        IntentFilter messageFilter = new IntentFilter(Intent.ACTION_SEND);
        // Registered in onCreate and removed in onDestroy rather than in resume and pause, so a
        // dismissal also closes the screen while it is not in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, messageFilter);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.notification_activity;
    }

    public void yesButtonClick(View view) {
        // Approve log in - 1
        new CommunicationThread("/message_pn", String.valueOf(1)).start();
        // The send thread is not tied to the activity's lifecycle, so it keeps running after
        // finish.
        finish();
    }

    public void noButtonClick(View view) {
        // Disapprove log in - 2
        new CommunicationThread("/message_pn", String.valueOf(2)).start();
        finish();
    }

    public void dismissButtonClick(View view) {
        finish();
    }

    public class DismissLoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

}
