/*
 * Error-recovery function for a U2F registration: it reports the failure to the server under the
 * event's uuid, then emits the original error again.
 */
package listeners

import app.u2f.U2fAuthorizationManager
import auth.request.U2fRegistrationFinishRequest
import com.valrevia.authenticator.common.exception.U2fRegistrationOrAuthenticationException
import com.valrevia.authenticator.common.u2f.U2fError
import com.valrevia.authenticator.network.response.u2f.U2FEvent
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

/**
 * A failed registration is cancelled on the server with its U2F error code; the error then goes on
 * to the observer.
 */
class U2fEventCallback(
    private val repository: U2fAuthorizationManager,
    private val event: U2FEvent
) : Function<Throwable, CompletableSource> {

    override fun apply(e: Throwable): CompletableSource {
        // An error that is not a U2F exception is wrapped as UNKNOWN, so the cancel request always
        // carries a code and a message.
        val u2fException = e as? U2fRegistrationOrAuthenticationException ?: U2fError.UNKNOWN.getException(e)
        // A null from cancelRegistration is replaced by an already-complete Completable, so the
        // chain still reaches the error.
        val cancel = repository.cancelRegistration(
            U2fRegistrationFinishRequest(uuid = event.uuid, errorCode = u2fException.code, errorMessage = u2fException.message)
        ) ?: Completable.complete()
        // onErrorComplete drops any failure of the cancel itself, so the observer always receives
        // the original throwable e and not the cancel's error.
        return cancel.onErrorComplete().andThen(Completable.error(e))
    }
}
