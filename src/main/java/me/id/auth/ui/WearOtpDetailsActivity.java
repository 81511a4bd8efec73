/*
 * Displays one account's current code, identified by the position extra from the list screen.
 * Every resume requests that position on /message_otp. The phone's /otp data item then sets the
 * code and issuer, and for type 1 starts a countdown whose end requests the next code. For type 0
 * a button asks for a new code on /message_otp_update instead. An /issuer item, a delete flag or
 * handler message 4000 closes the screen.
 */
package me.id.auth.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;

import me.id.auth.R;
import me.id.auth.custom.CircularProgressView;

public class WearOtpDetailsActivity extends WearBaseActivity implements DataClient.OnDataChangedListener {

    private CountDownTimer countDownTimer;
    TextView code ;
    TextView issuerName;

    private ProgressBar progressBar;
    private ImageButton hotpBtn;
    private CircularProgressView counterProgressBar;
    private int position;
    private int type;
    int currentProgess;
    int totalDuration;
    String issuer;
    /**
     * Set while a button-requested update is pending and cleared by the next /otp item, so
     * repeated taps send only one request.
     */
    private boolean isInSync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        code =  findViewById(R.id.code);
        issuerName =  findViewById(R.id.issuerName);
        progressBar =  findViewById(R.id.progressbar);
        counterProgressBar = findViewById(R.id.counterProgressBar);
        hotpBtn = findViewById(R.id.hotpBtn);

        if (getIntent() != null && getIntent().hasExtra("position")) {
            // Without a position extra all three fields keep their defaults: position 0, type 0,
            // issuer null.
            position = getIntent().getIntExtra("position", -1);
            type = getIntent().getIntExtra("otptype", -1);
            issuer = getIntent().getStringExtra("issuername");
        }

        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 4000 means no connected node or a failed send, so the screen closes instead of
                // waiting.
                if(msg.what == 4000) {
                    finish();
                }
            }
        };

        hotpBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if(isInSync) return;

                isInSync = true;
                progressBar.setVisibility(View.VISIBLE);
                new CommunicationThread("/message_otp_update", String.valueOf(position)).start();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        progressBar.setVisibility(View.VISIBLE);
        new CommunicationThread("/message_otp", String.valueOf(position)).start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling on stop keeps onFinish from requesting codes while hidden; onResume requests
        // a fresh one.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    private void startCounter() {
        if (countDownTimer != null)
            countDownTimer.cancel();

        // Counts down currentProgess seconds, ticking every second. Example: currentProgess 13 and
        // totalDuration 30 give a 13000 ms timer, and with 12 seconds left the bar shows 12*100/30
        // = 40 by integer division.
        countDownTimer = new CountDownTimer(currentProgess * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                counterProgressBar.setProgress(((millisUntilFinished / 1000) * 100)  / totalDuration);
            }

            public void onFinish() {
                // Requesting a new code here leads to the next /otp item, which restarts the
                // counter, so the code refreshes each period.
                new CommunicationThread("/message_otp", String.valueOf(position)).start();
            }
        }.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.otp_detail_activity;
    }

    /**
     * Inserts a space after every run of three characters: 123456 becomes "123 456 " with a
     * trailing space; a leftover of one or two characters gets none.
     */
    private String formatToken(String str) {
        String returnCode = str.replaceAll("...", "$0 ");
        return returnCode;
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        super.onDataChanged(dataEvents);

        for (DataEvent event : dataEvents) {
            if (event.getType() == DataEvent.TYPE_CHANGED) {
                DataItem item = event.getDataItem();
                if (item.getUri().getPath().compareTo("/otp") == 0) {
                    isInSync = false;
                    DataMap dataMap = DataMapItem.fromDataItem(item).getDataMap().getDataMap("otp");
                    // Visibility follows the type passed from the list, not the response, and is
                    // set before the position check.
                    hotpBtn.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
                    counterProgressBar.setVisibility(type == 0 ? View.GONE : View.VISIBLE);

                    int responsePosition = dataMap.getInt("position");
                    progressBar.setVisibility(View.GONE);
                    if(dataMap.getBoolean("delete", false) || dataMap.getBoolean("wear_no_token", false)) {
                        finish();
                        return;
                    }
                    // Items for another account are ignored, though the spinner is already hidden
                    // by this point.
                    if(position != responsePosition) return;

                    code.setText(formatToken(dataMap.getString("otpcode")));

                    if(TextUtils.isEmpty(dataMap.getString("issuername"))) {
                        issuerName.setText(issuer);
                    } else {
                        issuerName.setText(dataMap.getString("issuername"));
                    }
                    currentProgess = Integer.parseInt(dataMap.getString("otpcurrenttime"));
                    totalDuration = Integer.parseInt(dataMap.getString("otptotaltime"));
                    // A current time of 0 counts as a full period; otherwise one second is added.
                    // Example: total 30 and current 0 give 30; current 12 gives 13.
                    if(currentProgess == 0)
                        currentProgess = totalDuration;
                    else
                        currentProgess = currentProgess + 1;

                    if(type == 1)
                        startCounter();

                } else if (item.getUri().getPath().compareTo("/issuer") == 0) {
                    // Any update to the account list closes this screen.
                    finish();
                    return;
                }

            } else if (event.getType() == DataEvent.TYPE_DELETED) {
            }
        }
    }

}
