/*
 * Rx action run after a successful registration: it moves the identity stored for the response's
 * key handle from the manager's cache into its storage.
 */
package u2f;

import com.valrevia.authenticator.common.u2f.Identity;
import com.valrevia.authenticator.common.u2f.RegistrationResponse;
import com.valrevia.authenticator.common.u2f.U2fUtils;

import app.u2f.U2fAuthorizationManager;
import io.reactivex.functions.Action;

/**
 * Once the server accepted the registration, the pending key of its key handle becomes a stored key.
 */
public final class RegistrationDataCallback implements Action {
    private final U2fAuthorizationManager repository;
    private final RegistrationResponse registration;

    public RegistrationDataCallback(U2fAuthorizationManager repository, RegistrationResponse registration) {
        this.repository = repository;
        this.registration = registration;
    }

    @Override
    public void run() {
        // The key handle's bytes are turned into a string so that the same value serves as the key
        // in both the cache and the storage.
        String keyHandle = U2fUtils.getKeyHandleStringRepresentation(registration.getKeyHandle());
        // Taking the identity out of the cache before storing it means it is moved rather than
        // left in both places.
        Object pending = repository.getCache().remove(keyHandle);
        // When the cache held nothing for this handle, nothing is stored.
        if (pending != null) {
            repository.getStorage().put(keyHandle, (Identity) pending);
        }
    }
}
