/*
 * Publishes the list of token issuers to connected wearables through the Wearable Data Layer on a
 * background thread. run builds the request with getDataRequest, which puts the maps from
 * getIssuerList under one array key at the issuer path. It then blocks until the put completes.
 * Failures are passed to LOGE and are not retried.
 */
package com.valrevia.authenticator.wearconnection;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.valrevia.authenticator.token.Token;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import static com.valrevia.authenticator.wearconnection.LogUtils.LOGE;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_ISSUER_NAME;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_ISSUER_PATH;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_TEMP;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_TOKEN;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_TOTP_TYPE;

public class ConnectionTask extends Thread {

    Context mContext;
    List<Token> tokens;

    private String TAG = ConnectionTask.class.getSimpleName();

    public ConnectionTask(Context context, List<Token> tokenList) {
        this.mContext = context;
        this.tokens = tokenList;
    }

    @Override
    public void run() {
        // Tasks.await must not be called on the main thread, so this has to execute through
        // start() and not through a direct run() call from the UI.
        Task<DataItem> dataItemTask = Wearable.getDataClient(mContext).putDataItem(getDataRequest());
        try {
            Tasks.await(dataItemTask);
        } catch (ExecutionException exception) {
            LOGE(TAG, "Send Task failed: " + exception);
        } catch (InterruptedException exception) {
            LOGE(TAG, "Send Interrupt occurred: " + exception);
            // Catching InterruptedException clears the interrupt flag; this restores it so later
            // code on this thread can still see it.
            Thread.currentThread().interrupt();
        }
    }

    protected PutDataRequest getDataRequest() {
        PutDataMapRequest putDataMapReq = PutDataMapRequest.create(WEAR_ISSUER_PATH);
        putDataMapReq.getDataMap().putDataMapArrayList(WEAR_TOKEN, getIssuerList());
        return putDataMapReq.asPutDataRequest();
    }

    protected ArrayList<DataMap> getIssuerList() {
        ArrayList<DataMap> dataMaps = new ArrayList<>();
        for (Token token : tokens) {
            DataMap dataMap = new DataMap();
            dataMap.putString(WEAR_ISSUER_NAME, token.getIssuer());
            // Sends the enum ordinal, so reordering the token type constants changes what the
            // receiver reads for existing types.
            dataMap.putInt(WEAR_TOTP_TYPE, token.getType().ordinal());
            dataMaps.add(dataMap);
        }
        // Adds a trailing map holding only a changing timestamp, so the Data Layer treats the
        // content as changed even when the issuers are the same. With two tokens the array has
        // three maps; with an empty list it has one.
        DataMap dataMap = new DataMap();
        dataMap.putInt(WEAR_TEMP, (int) System.currentTimeMillis());
        dataMaps.add(dataMap);
        return dataMaps;
    }


}
