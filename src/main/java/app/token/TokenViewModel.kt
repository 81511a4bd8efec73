package app.token

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.camera.pipeline.TokenObserver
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
    private val observer = TokenObserver(this, 7)

    init {
        // observeForever has no lifecycle owner, so onCleared must remove the observer to avoid
        // leaking it.
        counter.observeForever(observer)
    }

    override fun onCleared() = counter.removeObserver(observer)
}
