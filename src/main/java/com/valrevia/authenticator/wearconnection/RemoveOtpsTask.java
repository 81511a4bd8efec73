/*
 * Tells wearables to delete the token at a given position by putting a data item from a background
 * thread. The map carries a delete flag, the position and a timestamp. It is nested under the same
 * path and key as the OTP sends, so only the delete flag sets it apart from an OTP payload. run
 * blocks until the put finishes.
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

import java.util.concurrent.ExecutionException;

import static com.valrevia.authenticator.wearconnection.LogUtils.LOGE;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_DELETE_OTP;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_OTP;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_OTP_PATH;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_POSITION;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_TEMP;

public class RemoveOtpsTask extends Thread {

    Context mContext;
    int position;

    String TAG = RemoveOtpsTask.class.getSimpleName();

    public RemoveOtpsTask(Context context, int position) {
        this.mContext = context;
        this.position = position;
    }

    @Override
    public void run() {
        DataMap dataMap = new DataMap();
        dataMap.putBoolean(WEAR_DELETE_OTP, true);
        dataMap.putInt(WEAR_POSITION, position);
        // The timestamp makes this item differ from an earlier delete for the same position, so a
        // repeated delete is still delivered.
        dataMap.putInt(WEAR_TEMP, (int) System.currentTimeMillis());
        PutDataMapRequest putDataMapReq = PutDataMapRequest.create(WEAR_OTP_PATH);
        putDataMapReq.getDataMap().putDataMap(WEAR_OTP, dataMap);
        PutDataRequest putDataRequest = putDataMapReq.asPutDataRequest();
        Task<DataItem> dataItemTask = Wearable.getDataClient(mContext).putDataItem(putDataRequest);
        try {
            Tasks.await(dataItemTask);
        } catch (ExecutionException exception) {
            LOGE(TAG, "Send Task failed: " + exception);
        } catch (InterruptedException exception) {
            LOGE(TAG, "Send Interrupt occurred: " + exception);
            Thread.currentThread().interrupt();
        }
    }

}
