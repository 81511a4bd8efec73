/*
 * Singleton with two separate jobs. extractCredential turns an EncryptedItem's hexadecimal string
 * into a SignatureCredential, giving null when the string is absent or the Result carries an
 * error. get creates a new elliptic-curve key pair on the prime256v1 curve through the Spongy
 * Castle provider.
 */
package app.security;

import com.valrevia.authenticator.common.u2f.EncryptedItem;

import java.security.KeyPairGenerator;
import java.security.SecureRandom;

import org.spongycastle.jce.ECNamedCurveTable;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.jce.spec.ECNamedCurveParameterSpec;

import function.Provider;
import function.ResultCallback;
import app.camera.pipeline.ActivityResultCallback;
import result.Result;
import signature.SignatureCredential;

public final class KeyPairFactory implements Provider, ResultCallback {
    public static final KeyPairFactory INSTANCE = new KeyPairFactory();

    @Override
    public final Object extractCredential(Object obj) {
        EncryptedItem item = (EncryptedItem) obj;
        String str = item.hexadecimalString;
        if (str == null) {
            return null;
        }
        Result result = Result.of(new ActivityResultCallback(str));
        Object credential = null;
        // A Result without an error yields its value; otherwise credential stays null.
        if (result.error == null) {
            credential = result.value;
        }
        return (SignatureCredential) credential;
    }

    @Override
    public final Object get() {
        try {
            ECNamedCurveParameterSpec parameterSpec = ECNamedCurveTable.getParameterSpec("prime256v1");
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("EC", new BouncyCastleProvider());
            // Each call seeds generation with a new SecureRandom and returns a new key pair.
            keyPairGenerator.initialize(parameterSpec, new SecureRandom());
            return keyPairGenerator.generateKeyPair();
        } catch (Throwable th) {
            // Because sneakyThrow returns RuntimeException, this line can be written as a throw,
            // so no return is needed after the catch. Checked exceptions such as
            // NoSuchAlgorithmException then pass through undeclared.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
