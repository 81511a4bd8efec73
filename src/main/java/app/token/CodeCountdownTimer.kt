/*
 * A one-second countdown that runs until the current code window ends and pushes the remaining
 * time, the spaced code, the whole seconds left and a progress percentage into TokenViewModel's
 * live data. On finish, a time-based token's counter is incremented, which the TokenViewModel
 * observer turns into fresh codes and a new timer.
 */
package app.token

import android.os.CountDownTimer
import android.text.TextUtils

class CodeCountdownTimer constructor(
        private val viewModel: TokenViewModel,
        private val window: TokenWindow,
        private val periodSeconds: Int,
        millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        if (viewModel.totp) {
            viewModel.counter.value = (viewModel.counter.value ?: 0) + 1
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        viewModel.timestamp.value = millisUntilFinished
        val unspacedCode = window.currentCode()
        var code = ""
        if (unspacedCode != null && !TextUtils.isEmpty(unspacedCode)) {
            // Adds a space after each group of three characters, so "123456" becomes "123 456 "
            // and "1234567" becomes "123 456 7".
            code = unspacedCode.replace("...".toRegex(), "$0 ")
        }
        viewModel.code.value = code
        val timestamp = System.currentTimeMillis()
        val tokenWindow = window.findAt(timestamp)
        val progress = when (tokenWindow) {
            null -> 0L
            else -> {
                // Milliseconds left in the window, for example a window from 0 to 30000 checked at
                // 12000 gives 18000.
                tokenWindow.validUntil - tokenWindow.validFrom - (timestamp -
                        tokenWindow.validFrom)
            }
        }
        viewModel.remainingSeconds.value = window.remainingSeconds().toString()
        // Percentage of the period left, for example 18000 * 100 / (30 * 1000) = 60; a period of 0
        // is treated as 1 to avoid dividing by zero.
        viewModel.progress.value = progress * 100.0f / ((if (periodSeconds > 0) periodSeconds
        else 1) * 1000)
    }
}
