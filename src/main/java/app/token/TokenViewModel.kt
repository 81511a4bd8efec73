package app.token

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.valrevia.authenticator.token.Token

class TokenViewModel(val token: Token) : ViewModel() {
    /**
     * Every type other than HOTP counts as time-based here.
     */
    val totp = token.type != Token.TokenType.HOTP
    val counter = MutableLiveData(0)
    val window = MutableLiveData<TokenWindow>()
    val timestamp = MutableLiveData<Long>()
    val code = MutableLiveData<String>()
    val remainingSeconds = MutableLiveData<String?>()
    val progress = MutableLiveData<Float>()
    private var countdown: CodeCountdownTimer? = null

    /**
     * Each new counter value (the first one, the end of a TOTP period, an HOTP refresh) generates
     * the codes again and restarts the countdown until the end of the current window.
     */
    private val observer = Observer<Int> {
        val codes = token.generateCodes()
        window.value = codes
        countdown?.cancel()
        countdown = CodeCountdownTimer(this, codes, codes.periodSeconds(), codes.validUntil - System.currentTimeMillis())
        countdown?.start()
    }

    init {
        // observeForever has no lifecycle owner, so onCleared must remove the observer to avoid
        // leaking it.
        counter.observeForever(observer)
    }

    /**
     * Public, so the list can stop a row's countdown when the row is rebound or recycled.
     */
    public override fun onCleared() {
        counter.removeObserver(observer)
        countdown?.cancel()
    }
}
