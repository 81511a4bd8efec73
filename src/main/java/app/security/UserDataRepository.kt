package app.security

import com.annimon.stream.Optional
import com.valrevia.authenticator.network.response.ActivateDeviceResponse
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import org.spongycastle.jce.ECNamedCurveTable
import org.spongycastle.jce.provider.BouncyCastleProvider

/**
 * The activated device of the user, kept by the session controller.
 */
class UserDataRepository(@JvmField val sessionController: UserSessionController) {

    /**
     * Empty when no device was saved or its stored JSON fails to deserialize.
     */
    fun getUserData(): Optional<ActivateDeviceResponse> = sessionController.getUserData()

    fun saveDevice(device: ActivateDeviceResponse) = sessionController.setUserDevice(device)

    /**
     * Generates the P-256 key pair of an enrolled YubiKey (fingerprint: the OTP read from it) and
     * stores it encrypted with the session, overwriting the pair stored before.
     */
    fun generateKeyPair(fingerprint: String?, keyIteration: Int): KeyPair {
        // prime256v1 is the NIST P-256 curve.
        val generator = KeyPairGenerator.getInstance("EC", BouncyCastleProvider())
        generator.initialize(ECNamedCurveTable.getParameterSpec("prime256v1"), SecureRandom())
        val keyPair = generator.generateKeyPair()
        sessionController.saveEncrypted(PREFERENCES_KEY_YUBIKEY_KEY_PAIR, keyPair)
        return keyPair
    }

    companion object {
        const val PREFERENCES_KEY_YUBIKEY_KEY_PAIR = "YUBIKEY_KEY_PAIR"
    }
}
