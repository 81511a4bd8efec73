/*
 * Shows the list of accounts synced from the phone and opens a detail screen for a tapped entry.
 * Start-up checks for the phone capability. The handler then either shows a connection error (500
 * or 4000) or, on 600, shows the spinner and asks the phone for data. An /issuer data item's token
 * list fills the adapter, and an /otp item triggers another request. syncWithPhone also runs on
 * every resume and from callRefresh.
 */
package me.id.auth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.wear.widget.WearableLinearLayoutManager;
import androidx.wear.widget.WearableRecyclerView;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;

import java.util.ArrayList;

import me.id.auth.R;
import me.id.auth.custom.CustomScrollingLayoutCallback;

public class WearDashBoardWearActivity extends WearBaseActivity implements WearOtpsAdapter.ItemClickListener {

    /**
     * The adapter keeps this same list object and setData refills it in place, so it always
     * matches what the adapter shows.
     */
    private ArrayList<DataMap> data = new ArrayList<>();
    private TextView displayMessage;
    private RelativeLayout displayMessageLayout;
    private WearableRecyclerView mWearableRecyclerView;
    private WearOtpsAdapter mCustomRecyclerAdapter;
    private LinearLayout progressBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressBarLayout = findViewById(R.id.progressbar);
        displayMessage =  findViewById(R.id.displayMessage);
        displayMessageLayout =  findViewById(R.id.displayLayout);
        mWearableRecyclerView =  findViewById(R.id.recycler_view);

        // This is necessary for wear list to handle round or square design depending on screen type.
        if (getResources().getConfiguration().isScreenRound()) {
            mWearableRecyclerView.setEdgeItemsCenteringEnabled(true);
            mWearableRecyclerView.setCircularScrollingGestureEnabled(true);
            mWearableRecyclerView.setLayoutManager(
                    new WearableLinearLayoutManager(
                            this, new CustomScrollingLayoutCallback(0.65f)));
        } else {
            mWearableRecyclerView.setEdgeItemsCenteringEnabled(false);
            mWearableRecyclerView.setCircularScrollingGestureEnabled(false);
            mWearableRecyclerView.setLayoutManager(
                    new WearableLinearLayoutManager(this));
        }
        // Fraction of the screen edge that acts as the bezel for circular scrolling.
        mWearableRecyclerView.setBezelFraction(0.5f);
        // Degrees of bezel rotation needed to scroll one screen.
        mWearableRecyclerView.setScrollDegreesPerScreen(90);

        // Cleared so no message shows until the handler or a data item sets one.
        displayMessage.setText("");
        mCustomRecyclerAdapter = new WearOtpsAdapter(data, this);
        mWearableRecyclerView.setAdapter(mCustomRecyclerAdapter);

        // The result arrives later on the main thread through handler, which is assigned just
        // below, before that callback can run.
        checkIfPhoneHasApp();

        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 500 comes from the capability check, 4000 from a thread that found no node or
                // failed to send; both hide the list and spinner and show the connection error.
                if(msg.what == 4000 || msg.what == 500) {
                    displayMessage.setText(getString(R.string.unable_to_connect_phone));
                    displayMessageLayout.setVisibility(View.VISIBLE);
                    mWearableRecyclerView.setVisibility(View.GONE);
                    progressBarLayout.setVisibility(View.GONE);
                } else if(msg.what == 600) {
                    progressBarLayout.setVisibility(View.VISIBLE);
                    // Sends the list request and also value 0 on /message_pn.
                    syncWithPhone();
                    new CommunicationThread("/message_pn", String.valueOf(0)).start();
                }
            }
        };

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The spinner is hidden again when an /issuer item arrives or the handler reports an
        // error.
        progressBarLayout.setVisibility(View.VISIBLE);
        syncWithPhone();
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
            // The base class first handles any push notification items in the same buffer.
            super.onDataChanged(dataEvents);

            DataMap dataMap;
            for (DataEvent event : dataEvents) {
                if (event.getType() == DataEvent.TYPE_CHANGED) {
                    DataItem item = event.getDataItem();
                    if (item.getUri().getPath().compareTo("/issuer") == 0) {
                        dataMap = DataMapItem.fromDataItem(item).getDataMap();
                        ArrayList<DataMap> tokens = dataMap.getDataMapArrayList("token");
                        progressBarLayout.setVisibility(View.GONE);
                        // A list of one or fewer entries counts as empty, matching the adapter,
                        // which never shows the last entry; for example 3 tokens show 2 rows.
                        if (tokens.size() <= 1) {
                            displayMessage.setText(getString(R.string.no_totp_active));
                            displayMessageLayout.setVisibility(View.VISIBLE);
                            mWearableRecyclerView.setVisibility(View.GONE);
                            // Returning here skips any later events in the same buffer.
                            return;
                        } else {
                            mCustomRecyclerAdapter.setData(tokens);
                            updateView();
                        }
                    } else if (item.getUri().getPath().compareTo("/otp") == 0) {
                        // An /otp item is answered by requesting the whole list again.
                        syncWithPhone();
                    }

                } else if (event.getType() == DataEvent.TYPE_DELETED) {
                }
            }

    }

    private void updateView() {
        displayMessageLayout.setVisibility(View.GONE);
        mWearableRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a View so it can be wired as a click handler; it shows the spinner and requests the
     * list again.
     */
    public void callRefresh(View view) {
        progressBarLayout.setVisibility(View.VISIBLE);
        syncWithPhone();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wear_dashboard_activity;
    }

    /**
     * Only sends the request on /message_path; the list is applied when an /issuer data item
     * reaches onDataChanged.
     */
    protected void syncWithPhone() {
        new CommunicationThread("/message_path", "Communication").start();
    }

    /**
     * Passes the row index, displayed issuer text and type to the detail screen; CLEAR_TOP with
     * SINGLE_TOP reuses an existing detail instance in the task instead of creating another.
     */
    public void onClick(int pos, String issuer, int type) {
        Intent intent = new Intent(this, WearOtpDetailsActivity.class);
        intent.putExtra("position", pos);
        intent.putExtra("otptype", type);
        intent.putExtra("issuername", issuer);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, 2001);
    }


}
