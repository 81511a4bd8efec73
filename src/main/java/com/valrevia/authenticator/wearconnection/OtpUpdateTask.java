/*
 * Advances one token's counter, saves the token, and sends the fresh code to wearables on a
 * background thread. run first broadcasts the position inside the app. It then builds the payload
 * with getUpdatedToken and blocks until the Data Layer put under the OTP path finishes. The
 * payload uses the same keys as the plain OTP send in GetOtpsTask. Failures go to LOGE.
 */
package com.valrevia.authenticator.wearconnection;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.valrevia.authenticator.token.Token;
import com.valrevia.authenticator.token.TokenGenerator;
import com.valrevia.authenticator.token.TokenPersistence;

import java.util.List;
import java.util.concurrent.ExecutionException;

import static com.valrevia.authenticator.wearconnection.LogUtils.LOGE;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_CURRENT_TIME;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_ISSUER_NAME;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_NO_TOKEN_SYNC;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_OTP;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_OTP_CODE;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_OTP_PATH;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_POSITION;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_TEMP;
import static com.valrevia.authenticator.wearconnection.WearConstant.WEAR_TOTAL_TIME;

public class OtpUpdateTask extends Thread {

    Context mContext;
    List<Token> tokens;
    int position;
    private String TAG = OtpUpdateTask.class.getSimpleName();

    public OtpUpdateTask(Context context, int position, List<Token> tokenList) {
        this.mContext = context;
        this.tokens = tokenList;
        this.position = position;
    }

    @Override
    public void run() {
        // This local broadcast carries ACTION_SEND and the position and stays within this process.
        // It fires before the token is touched, so listeners get it even if the update below
        // throws.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(WEAR_POSITION, position);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        PutDataMapRequest putDataMapReq = PutDataMapRequest.create(WEAR_OTP_PATH);
        putDataMapReq.getDataMap().putDataMap(WEAR_OTP, getUpdatedToken());
        PutDataRequest putDataRequest = putDataMapReq.asPutDataRequest();
        Task<DataItem> dataItemTask = Wearable.getDataClient(mContext).putDataItem(putDataRequest);
        try {
            Tasks.await(dataItemTask);
        } catch (ExecutionException | InterruptedException exception) {
            LOGE(TAG, "Send Task failed: " + exception);
            Thread.currentThread().interrupt();
        }
    }

    protected DataMap getUpdatedToken() {
        // For a null or empty list only the no-token flag and a timestamp are sent; the counter
        // and storage are left untouched.
        if (tokens == null || tokens.size() == 0) {
            DataMap dataMap = new DataMap();
            dataMap.putBoolean(WEAR_NO_TOKEN_SYNC, true);
            dataMap.putInt(WEAR_TEMP, (int) System.currentTimeMillis());
            return dataMap;
        } else {
            Token token = tokens.get(position);
            // The counter goes up by one before generateCodes and save run, so both see the new
            // value. For example, a counter of 5 becomes 6 before either is called.
            token.setCounter((token.getCounter() + 1L));
            TokenGenerator tokenGenerator = token.generateCodes();
            // Saves at the same index the token was read from, so position has to match the
            // token's place in stored order.
            TokenPersistence.getInstance(mContext).save(token, position);
            DataMap dataMap = new DataMap();
            dataMap.putString(WEAR_OTP_CODE, tokenGenerator.getCurrentCode());
            dataMap.putString(WEAR_ISSUER_NAME, token.getIssuer());
            dataMap.putString(WEAR_TOTAL_TIME, String.valueOf(tokenGenerator.getTotalProgress()));
            dataMap.putString(WEAR_CURRENT_TIME, String.valueOf(tokenGenerator.getCurrentProgress()));
            dataMap.putInt(WEAR_POSITION, position);
            // The changing timestamp keeps each put distinct, so the Data Layer does not skip it
            // as unchanged.
            dataMap.putInt(WEAR_TEMP, (int) System.currentTimeMillis());
            return dataMap;
        }
    }

}
