/*
 * Background thread that sends the token at position to the wearable data layer under "/otp"
 * without changing it. It uses the same keys as OtpRefreshThread but has no counter increment,
 * local broadcast or listener call. It blocks on Tasks.await, so it must run off the main thread.
 */
package app.wear

import android.content.Context

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.valrevia.authenticator.token.Token

import java.util.concurrent.ExecutionException

class OtpSyncThread(mContext: Context, var position: Int, var tokens: List<Token>?) : Thread() {
    var context: Context = mContext

    override fun run() {
        val dataMap = PutDataMapRequest.create("/otp")
        val map: DataMap
        if (tokens == null || tokens?.size == 0) {
            map = DataMap().apply {
                putBoolean("wear_no_token", true)
                putInt("temp", System.currentTimeMillis().toInt())
            }
        } else {
            // position must index into the non-empty tokens list, otherwise get throws.
            val token: Token? = tokens?.get(position)
            map = DataMap()
            val window = token?.generateCodes()
            map.putString("issuername", token?.getIssuer())
            map.putString("otpcode", window?.currentCode())
            map.putString("otptotaltime", window?.periodSeconds()?.toString())
            // The period and remaining seconds are sent as strings, not ints.
            map.putString("otpcurrenttime", window?.remainingSeconds()?.toString())
            map.putInt("position", position)
            map.putInt("temp", System.currentTimeMillis().toInt())
        }

        dataMap.dataMap.putDataMap("otp", map)

        try {
            Tasks.await<DataItem>(Wearable.getDataClient(context).putDataItem(dataMap.asPutDataRequest()))
        } catch (exception: ExecutionException) {
            exception.toString()
            currentThread().interrupt()
        } catch (exception: InterruptedException) {
            exception.toString()
            currentThread().interrupt()
        }

    }
}
