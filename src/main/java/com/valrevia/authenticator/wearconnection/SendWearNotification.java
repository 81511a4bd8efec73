/*
 * Forwards a push notification body, with a dismiss flag, to wearables as a Data Layer item under
 * the push path. call returns at once. The put and the blocking wait run on the RxJava io
 * scheduler, and the result is delivered on the main thread, where it is ignored.
 */
package com.valrevia.authenticator.wearconnection;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutionException;

import static com.valrevia.authenticator.wearconnection.LogUtils.LOGE;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_PN_BODY;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_PN_DATA;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_PN_DISMISS;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_PN_PATH;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_TEMP;

public class SendWearNotification {

    public static void call(Context mContext, String pnBody, boolean isDismiss) {
        // fromCallable defers the work until subscribe, which follows directly below, so each call
        // starts exactly one send.
        Observable.fromCallable(() -> {
            DataMap dataMap = new DataMap();
            dataMap.putString(WEAR_PN_BODY, pnBody);
            dataMap.putBoolean(WEAR_PN_DISMISS, isDismiss);
            // The changing timestamp keeps two sends with the same body and flag from collapsing
            // into one unchanged item.
            dataMap.putInt(WEAR_TEMP, (int) System.currentTimeMillis());
            PutDataMapRequest putDataMapReq = PutDataMapRequest.create(WEAR_PN_PATH);
            putDataMapReq.getDataMap().putDataMap(WEAR_PN_DATA, dataMap);
            Task<DataItem> dataItemTask = Wearable.getDataClient(mContext).putDataItem(putDataMapReq.asPutDataRequest());
            try {
                Tasks.await(dataItemTask);
            } catch (ExecutionException | InterruptedException e) {
                LOGE(SendWearNotification.class.getSimpleName(), "Send Task failed: " + e);
                Thread.currentThread().interrupt();
            }
            // RxJava 2 fromCallable does not accept a null result, so a placeholder value is
            // returned; the subscriber ignores it.
            return false;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                });
    }

}
