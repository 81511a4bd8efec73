/*
 * Background thread that publishes the issuer name and OTP type ordinal of every token to the
 * wearable data layer as one list under "/issuer". It blocks until the put finishes.
 */
package app.wear

import android.content.Context

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.valrevia.authenticator.token.Token

import java.util.concurrent.ExecutionException

class TokenSyncThread(mContext: Context, tokens: List<Token>) : Thread() {
    var context: Context = mContext
    var tokens: List<Token> = tokens

    override fun run() {
        val dataItemClient = Wearable.getDataClient(context)
        val dataMap = PutDataMapRequest.create("/issuer")
        val dataMapList = ArrayList<DataMap>()
        for (r in tokens) {
            val map = DataMap()
            map.putString("issuername", r.getIssuer())
            // otptype is left out for any token whose type is null.
            if (null != r.getType()) {
                map.putInt("otptype", r.getType()!!.ordinal)
            }
            dataMapList.add(map)
        }
        val temptMap = DataMap()
        temptMap.putInt("temp", System.currentTimeMillis().toInt())
        // The extra map holding only temp goes last, so the list has one more entry than tokens.
        // For an empty tokens list it is the only entry.
        dataMapList.add(temptMap)
        dataMap.dataMap.putDataMapArrayList("token", dataMapList)

        val task = dataItemClient.putDataItem(dataMap.asPutDataRequest())
        try {
            Tasks.await(task)
        } catch (exception: ExecutionException) {
            exception.toString()
        } catch (exception: InterruptedException) {
            exception.toString()
            currentThread().interrupt()
        }
    }
}
