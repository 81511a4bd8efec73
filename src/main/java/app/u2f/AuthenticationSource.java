/*
 * Runs as a Callable, so the caller picks the thread. It looks up the identity for the request's
 * key handle, bumps and saves its counter, builds the bytes to sign, and returns the counter
 * together with the signature.
 */
package app.u2f;

import com.valrevia.authenticator.common.helper.ByteArrayHelper;
import com.valrevia.authenticator.common.u2f.AuthenticationRequest;
import com.valrevia.authenticator.common.u2f.AuthenticationResponse;
import com.valrevia.authenticator.common.u2f.Identity;
import com.valrevia.authenticator.common.u2f.U2fError;
import com.valrevia.authenticator.common.u2f.U2fUtils;

import java.nio.ByteBuffer;
import java.util.concurrent.Callable;

/**
 * Signs a U2F authentication request with the stored key of its key handle:
 * application parameter | user presence (1) | counter (4 bytes) | challenge parameter.
 * The key's counter is raised and saved before signing.
 */
public final class AuthenticationSource implements Callable<AuthenticationResponse> {
    private final AuthenticationRequest request;
    private final U2fAuthorizationManager manager;

    public AuthenticationSource(AuthenticationRequest request, U2fAuthorizationManager manager) {
        this.request = request;
        this.manager = manager;
    }

    @Override
    public AuthenticationResponse call() {
        String keyHandle = U2fUtils.getKeyHandleStringRepresentation(request.getKeyHandle());
        Identity identity = manager.getStorage().findByKeyHandle(keyHandle);
        if (identity == null) {
            // An unknown key handle ends the call with the INVALID_KEY_HANDLE exception, and
            // nothing is saved.
            throw U2fError.INVALID_KEY_HANDLE.getException();
        }
        identity.getData().incrementAccessCount();
        // Saving before signing means a counter value is used up even if signing then fails, so no
        // value is sent twice.
        manager.getStorage().put(keyHandle, identity);
        int counter = identity.getData().getAccessCount();
        byte[] signedData = ByteArrayHelper.concat(
                request.getApplicationData(),
                new byte[] { 1 },
                ByteBuffer.allocate(4).putInt(counter).array(),
                request.getChallenge());
        byte[] signature = manager.signData(signedData, identity.getData().getPrivateKey(),
                U2fError.SIGNATURE_ERROR.getException());
        return new AuthenticationResponse(counter, signature, true);
    }
}
