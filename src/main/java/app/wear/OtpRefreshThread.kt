/*
 * Background thread that advances the selected token's counter and publishes its new code to the
 * wearable data layer under "/otp". It also announces the position through a local broadcast.
 * tokens and listener must be set before start(). run must stay off the main thread because
 * Tasks.await blocks.
 */
package app.wear

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.valrevia.authenticator.token.Token
import app.token.TokenRepository

import java.util.concurrent.ExecutionException

class OtpRefreshThread(var context: Context,
                       var position: Int
) : Thread() {
    var listener: TokenRepository? = null
    var tokens: List<Token>? = null

    override fun run() {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra("position", position)

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

        val dataMapRequest = PutDataMapRequest.create("/otp")
        val map: DataMap
        // When there are no tokens, only the wear_no_token flag and temp are sent.
        if (tokens == null || tokens?.size == 0) {
            map = DataMap().apply {
                putBoolean("wear_no_token", true)
                // temp is the millisecond clock truncated to Int, so each put carries a different
                // value from the one before.
                putInt("temp", System.currentTimeMillis().toInt())
            }
        } else {
            map = DataMap()
            // position must be a valid index into tokens, otherwise get throws.
            val token = tokens?.get(position)
            // The counter is raised before generateCodes, so the code that is sent reflects the
            // new counter. replaceToken then hands the updated token to the listener.
            token?.let { it.setCounter(it.getCounter() + 1) }
            val window = token?.generateCodes()
            if (token != null) listener?.replaceToken(token, position)

            map.putString("otpcode", window?.currentCode())
            map.putString("issuername", token?.getIssuer())
            map.putString("otptotaltime", window?.periodSeconds()?.toString())
            map.putString("otpcurrenttime", window?.remainingSeconds()?.toString())
            map.putInt("position", position)
            map.putInt("temp", System.currentTimeMillis().toInt())
        }
        dataMapRequest.dataMap.putDataMap("otp", map)

        val request = dataMapRequest.asPutDataRequest()
        val task = Wearable.getDataClient(context).putDataItem(request)

        try {
            Tasks.await<DataItem>(task)
        } catch (exception: ExecutionException) {
            exception.toString()
            currentThread().interrupt()
        } catch (exception: InterruptedException) {
            exception.toString()
            currentThread().interrupt()
        }
    }
}
