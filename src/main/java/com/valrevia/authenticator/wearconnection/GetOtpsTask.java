/*
 * Sends the current code for one token, chosen by position, to wearables under the OTP path on a
 * background thread. getToken builds the payload: a no-token flag when the list is null or empty,
 * or else the issuer, current code, total and current progress and the position. run nests that
 * map under one key and blocks until the Data Layer put finishes, passing failures to LOGE.
 */
package com.valrevia.authenticator.wearconnection;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.valrevia.authenticator.token.Token;
import com.valrevia.authenticator.token.TokenGenerator;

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

public class GetOtpsTask extends Thread {

    Context mContext;
    List<Token> tokens;
    /**
     * Index into tokens. When the list is not empty it must be in range, or get throws and this
     * thread ends.
     */
    int position;

    private String TAG = GetOtpsTask.class.getSimpleName();

    public GetOtpsTask(Context context, int position, List<Token> tokenList) {
        this.mContext = context;
        this.tokens = tokenList;
        this.position = position;
    }

    @Override
    public void run() {
        PutDataMapRequest putDataMapReq = PutDataMapRequest.create(WEAR_OTP_PATH);
        putDataMapReq.getDataMap().putDataMap(WEAR_OTP, getToken());
        Task<DataItem> dataItemTask = Wearable.getDataClient(mContext).putDataItem(putDataMapReq.asPutDataRequest());
        try {
            Tasks.await(dataItemTask);
        } catch (ExecutionException | InterruptedException exception) {
            LOGE(TAG, "Send Task failed: " + exception);
            Thread.currentThread().interrupt();
        }
    }

    protected DataMap getToken() {
        // For a null or empty list only the no-token flag and a timestamp are sent, and position
        // is never read.
        if (tokens == null || tokens.size() == 0) {
            DataMap dataMap = new DataMap();
            dataMap.putBoolean(WEAR_NO_TOKEN_SYNC, true);
            dataMap.putInt(WEAR_TEMP, (int) System.currentTimeMillis());
            return dataMap;
        } else {
            Token token = tokens.get(position);
            DataMap dataMap = new DataMap();
            TokenGenerator tokenGenerator = token.generateCodes();
            dataMap.putString(WEAR_ISSUER_NAME, token.getIssuer());
            dataMap.putString(WEAR_OTP_CODE, tokenGenerator.getCurrentCode());
            // Progress values are sent as strings, not numbers, so the receiver has to parse them
            // back.
            dataMap.putString(WEAR_TOTAL_TIME, String.valueOf(tokenGenerator.getTotalProgress()));
            dataMap.putString(WEAR_CURRENT_TIME, String.valueOf(tokenGenerator.getCurrentProgress()));
            dataMap.putInt(WEAR_POSITION, position);
            // A fresh timestamp makes this map differ from the last one sent, so the Data Layer
            // still delivers it when code and progress are unchanged.
            dataMap.putInt(WEAR_TEMP, (int) System.currentTimeMillis());
            return dataMap;
        }
    }

}
