/*
 * Receives messages from a paired wearable and, by message path, starts one of the sync or refresh
 * threads. The OTP paths carry a decimal id as text, parsed to an Int. Each handler launches on
 * the main dispatcher, reads the token list from the application's repository and starts the
 * matching thread. The repository getter loads stored tokens when the list is still empty.
 */
package com.valrevia.authenticator.wearconnection

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.token.TokenRepository
import app.wear.OtpRefreshThread
import app.wear.OtpSyncThread
import app.wear.TokenSyncThread
import com.valrevia.authenticator.AuthenticatorApplication

class ListenerService : WearableListenerService() {
    /**
     * The app's token store, loaded here when no screen has loaded it yet.
     */
    private val tokenRepository: TokenRepository
        get() = (application as AuthenticatorApplication).tokenPersistence.also { if (it.tokens.size == 0) it.load() }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        when (messageEvent.path) {
            "/message_otp" -> {
                // The payload bytes are decoded with the default charset and parsed as a decimal
                // Int. Non-numeric data throws NumberFormatException here, before any thread
                // starts.
                val messageOtpRefreshedId = String(messageEvent.data).toInt()
                // The repository access and the thread start both run on the main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    OtpSyncThread(this@ListenerService, messageOtpRefreshedId, tokenRepository.tokens).start()
                }
            }
            "/message_otp_update" -> {
                val messageOtpId = String(messageEvent.data).toInt()
                CoroutineScope(Dispatchers.Main).launch {
                    OtpRefreshThread(this@ListenerService, messageOtpId).apply {
                        tokens = tokenRepository.tokens
                        // The repository is passed to the refresh thread as its listener.
                        listener = tokenRepository
                    }.start()
                }
            }
            "/message_path" -> {
                CoroutineScope(Dispatchers.Main).launch {
                    // This path reads no payload, and the thread gets the full token list.
                    TokenSyncThread(this@ListenerService, tokenRepository.tokens).start()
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
