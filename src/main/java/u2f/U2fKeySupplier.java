/*
 * Supplies the IdentityData for a new U2F registration by Base64-encoding three byte arrays: the
 * request's application parameter, the response's user public key, and the encoded private key of
 * the generated key pair. It implements annimon's ThrowableSupplier, and the work happens only
 * when get is called.
 */
package u2f;

import android.util.Base64;

import com.annimon.stream.Exceptional;
import com.annimon.stream.function.ThrowableSupplier;
import com.valrevia.authenticator.common.u2f.IdentityData;
import com.valrevia.authenticator.common.u2f.RegistrationRequest;
import com.valrevia.authenticator.common.u2f.RegistrationResponse;

import java.security.KeyPair;

/**
 * The key data stored for a new registration: the application parameter, the raw public key and
 * the PKCS#8 private key, each in Base64 (no wrap), as ECCryptoHelper reads the private key.
 */
public final class U2fKeySupplier implements ThrowableSupplier<IdentityData, Throwable> {
    private final RegistrationRequest request;
    private final RegistrationResponse registration;
    /**
     * Held as an Exceptional and read only inside get.
     */
    private final Exceptional<KeyPair> keyPair;

    public U2fKeySupplier(RegistrationRequest request, RegistrationResponse registration, Exceptional<KeyPair> keyPair) {
        this.request = request;
        this.registration = registration;
        this.keyPair = keyPair;
    }

    @Override
    public IdentityData get() {
        // NO_WRAP leaves out the line breaks that Base64.DEFAULT inserts every 76 characters, so
        // each value stays on one line.
        return new IdentityData(
                Base64.encodeToString(request.getApplication(), Base64.NO_WRAP),
                Base64.encodeToString(registration.getUserPublicKey(), Base64.NO_WRAP),
                Base64.encodeToString(keyPair.get().getPrivate().getEncoded(), Base64.NO_WRAP));
    }
}
