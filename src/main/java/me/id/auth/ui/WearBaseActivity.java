/*
 * Provides the shared wearable plumbing for the watch screens. Each subclass supplies a layout.
 * This base registers data and capability listeners while in the foreground, opens the sign-in
 * request screen when the phone pushes a notification item, and sends messages to the phone on a
 * background thread. Results flow back to the subclass through the handler field, which subclasses
 * assign: 500 means no phone node with the capability, 600 means one was found, and 4000 means no
 * node was connected or a send failed.
 */
package me.id.auth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.wearable.activity.WearableActivity;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import me.id.auth.WearApplication;
import me.id.auth.custom.LogUtils;

public abstract class WearBaseActivity extends WearableActivity
        implements DataClient.OnDataChangedListener, CapabilityClient.OnCapabilityChangedListener {
    /**
     * Set by subclasses in onCreate; every asynchronous result in this class is delivered through
     * it, so it must be assigned before any callback or thread here runs.
     */
    Handler handler;
    private String TAG = "WearBaseActivity";
    /**
     * Capability name the phone node must advertise; the same literal is repeated in
     * checkIfPhoneHasApp, so both must change together.
     */
    private static final String CAPABILITY_PHONE_APP = "authenticator_phone_app";
    /**
     * Node chosen from the latest capability result; null when no node advertises the capability.
     */
    private Node mAndroidPhoneNodeWithApp;

    /**
     * Inflated in onCreate, so subclasses can call findViewById right after super.onCreate.
     */
    @LayoutRes
    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // Enables Always-on
        setAmbientEnabled();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are added here and removed in onPause, so data and capability changes reach an
        // activity only while it is in the foreground.
        Wearable.getDataClient(this).addListener(this);
        Wearable.getCapabilityClient(this)
                .addListener(this, CAPABILITY_PHONE_APP);
        // On the first resume after the app was flagged as backgrounded, tell the phone with value
        // 0 on /message_pn, except from the notification screen itself; clearing the flag makes
        // this happen once per return.
        if(WearApplication.isAppBackground) {
            if(!(this instanceof WearNotificationActivity)) {
                new CommunicationThread("/message_pn", String.valueOf(0)).start();
            }
            WearApplication.isAppBackground = false;
        }
    }

    public void checkIfPhoneHasApp() {
        Task<CapabilityInfo> capabilityInfoTask = Wearable.getCapabilityClient(this)
                .getCapability("authenticator_phone_app", CapabilityClient.FILTER_ALL);
        // The complete listener runs on both success and failure. On failure the node keeps its
        // previous value, so verifyNodeAndUpdateUI may still post 600 from an earlier result while
        // the failure listener also posts 500.
        capabilityInfoTask.addOnCompleteListener(new OnCompleteListener<CapabilityInfo>() {
            @Override
            public void onComplete(@NonNull Task<CapabilityInfo> task) {
                if (task.isSuccessful()) {
                    CapabilityInfo capabilityInfo = task.getResult();
                    mAndroidPhoneNodeWithApp = pickBestNodeId(capabilityInfo.getNodes());
                }
                verifyNodeAndUpdateUI();
            }
        });
        capabilityInfoTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                handler.sendEmptyMessage(500);
            }
        });
    }

    /**
     * Turns the chosen node into handler message 500 when there is none, or 600 when there is one.
     */
    private void verifyNodeAndUpdateUI() {
        if(mAndroidPhoneNodeWithApp == null) {
            handler.sendEmptyMessage(500);
        } else {
            handler.sendEmptyMessage(600);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Wearable.getDataClient(this).removeListener(this);
        Wearable.getCapabilityClient(this).removeListener(this, CAPABILITY_PHONE_APP);
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        DataMap dataMap;
        Intent intent;
        // Subclasses call this first from their own onDataChanged, so every screen reacts to push
        // notification items; deleted items are ignored.
        for (DataEvent event : dataEvents) {
            if (event.getType() == DataEvent.TYPE_CHANGED) {
                DataItem item = event.getDataItem();
                if (item.getUri().getPath().compareTo("/pushNotification") == 0) {
                    // The payload is nested under pn_data inside the item's map.
                    dataMap = DataMapItem.fromDataItem(item).getDataMap().getDataMap("pn_data");
                    String data = dataMap.getString("pn_body");
                    // A dismiss item only closes the notification screen; other screens ignore it.
                    if(dataMap.getBoolean("pn_dismiss")) {
                        if(this instanceof WearNotificationActivity)
                            finish();
                    } else {
                        intent = new Intent(this, WearNotificationActivity.class);
                        intent.putExtra("body", data);
                        // SINGLE_TOP reuses a notification screen already on top instead of
                        // stacking a second one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                }
            } else if (event.getType() == DataEvent.TYPE_DELETED) {
            }
        }
    }

    /*
     * Send message to mobile handheld
     */
    public class CommunicationThread extends Thread {
        /**
         * Path and payload for one send; the payload goes out as its bytes in the platform default
         * charset.
         */
        String path; String message;

        CommunicationThread(String p, String msg) {
            path = p; message = msg;
        }

        public void run() {
            // Runs off the main thread because Tasks.await blocks and may not be called on the
            // main thread. With no connected node it posts 4000 and sends nothing.
            Task<List<Node>> wearableList = Wearable.getNodeClient(getApplicationContext()).getConnectedNodes();
            try {
                List<Node> nodes = Tasks.await(wearableList);
                if(nodes.size() == 0) {
                    handler.sendEmptyMessage(4000);
                    return;
                }

                for (Node node : nodes) {
                    // Sends to every connected node, not only the capable one picked above; a
                    // failed send posts 4000 and logs, then the loop goes on to the next node.
                    Task<Integer> sendMessageTask = Wearable.getMessageClient(WearBaseActivity.this).sendMessage(node.getId(), path, message.getBytes());
                    try {
                        // Block on a task and get the result synchronously (because this is on a background thread).
                        Integer result = Tasks.await(sendMessageTask);

                    } catch (ExecutionException exception) {
                        handler.sendEmptyMessage(4000);
                        LogUtils.LOGE(TAG, "Task failed: " + exception);

                    } catch (InterruptedException exception) {
                        LogUtils.LOGE(TAG, "Interrupt occurred:" + exception);

                    }
                }

            } catch (ExecutionException exception) {
                LogUtils.LOGE(TAG, "Task failed: " + exception);

            } catch (InterruptedException exception) {
                LogUtils.LOGE(TAG, "Interrupt occurred:" + exception);

            }
        }
    }

    @Override
    public void onCapabilityChanged(@NonNull CapabilityInfo capabilityInfo) {
        // Capability changes re-run the same node choice and UI message as checkIfPhoneHasApp.
        mAndroidPhoneNodeWithApp = pickBestNodeId(capabilityInfo.getNodes());
        verifyNodeAndUpdateUI();
    }
    /**
     * Returns null for an empty set, which verifyNodeAndUpdateUI turns into 500.
     */
    private Node pickBestNodeId(Set<Node> nodes) {
        Node bestNodeId = null;
        // Picks the last node in the set
        for (Node node : nodes) {
            bestNodeId = node;
        }
        return bestNodeId;
    }
}
