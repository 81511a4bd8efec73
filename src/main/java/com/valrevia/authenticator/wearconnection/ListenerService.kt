package com.valrevia.authenticator.wearconnection

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.wear.OtpRefreshThread
import app.wear.OtpSyncThread

class ListenerService : WearableListenerService() {
    override fun onMessageReceived(messageEvent: MessageEvent) {
        // Messages are routed by path, and any unknown path is ignored.
        when (messageEvent.path) {
            "/message_otp" -> {
                // The payload is the OTP id as decimal text. Non-numeric data makes toInt() throw
                // NumberFormatException.
                val messageOtpRefreshedId = String(messageEvent.data).toInt()
                // The thread is started from a coroutine on the main dispatcher rather than
                // directly on the listener's callback thread.
                CoroutineScope(Dispatchers.Main).launch {
                    OtpSyncThread(this@ListenerService, messageOtpRefreshedId, null).start()
                }
            }
            "/message_otp_update" -> {
                val messageOtpId = String(messageEvent.data).toInt()
                CoroutineScope(Dispatchers.Main).launch {
                    OtpRefreshThread(this@ListenerService, messageOtpId).start()
                }
            }
            "/message_path" -> {
                CoroutineScope(Dispatchers.Main).launch {
                }
            }

            "/message_pn" -> {
                val messageOtpId = String(messageEvent.data).toInt()
            }

            else -> {
            }
        }
    }


}
