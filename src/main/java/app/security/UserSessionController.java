package app.security;

import com.annimon.stream.Exceptional;
import com.annimon.stream.Optional;
import com.valrevia.authenticator.common.u2f.EncryptedItem;
import com.valrevia.authenticator.network.response.ActivateDeviceResponse;

import java.security.KeyPair;

import app.signature.KeyStoreController;

import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Holds one user session: the activated device data and a temporary RSA key pair, both kept
 * through SharedPreferencesController (the key pair encrypted).
 */
@Singleton
public class UserSessionController {

    public static final String PREFERENCES_KEY_RSA_TEMPORAL_KEY = "RSA_TEMPORAL_KEY";

    public static final String PREFERENCES_USER_DATA = "USER_DATA";

    public final SharedPreferencesController sharedPreferencesController;

    public final KeyStoreController storage;

    public UserSessionController(SharedPreferencesController sharedPreferencesController, KeyStoreController storage) {
        this.sharedPreferencesController = sharedPreferencesController;
        this.storage = storage;
    }

    /**
     * Clears the device data, the temporary key, the YubiKey key pair and the U2F storage, so no
     * part of the old session is left behind.
     */
    public void clearSession() {
        sharedPreferencesController.deleteEntity(PREFERENCES_USER_DATA);
        deleteTemporalKey();
        sharedPreferencesController.deleteEntity(UserDataRepository.PREFERENCES_KEY_YUBIKEY_KEY_PAIR);

        storage.reset();
    }

    public void deleteTemporalKey() {
        sharedPreferencesController.deleteEntity(PREFERENCES_KEY_RSA_TEMPORAL_KEY);
    }

    public void setTemporalRsaKey(final KeyPair keyPair) {
        saveEncrypted(PREFERENCES_KEY_RSA_TEMPORAL_KEY, keyPair);
    }

    /**
     * Saves the entity's JSON encrypted with the U2F storage's key store key; one that can't be
     * encrypted is not saved.
     */
    public void saveEncrypted(final String key, final Object entity) {
        try {
            sharedPreferencesController.saveEntity(key,
                    new EncryptedItem(KeyStoreController.encrypt(sharedPreferencesController.gson.toJson(entity))));
        } catch (Exception e) {
            Timber.w(e, "Failed to encrypt a key before saving to shared preferences.");
        }
    }

    public void setUserDevice(final ActivateDeviceResponse activateDeviceResponse) {
        sharedPreferencesController.saveEntity(PREFERENCES_USER_DATA, activateDeviceResponse);
    }

    /**
     * Empty when no device data was saved or when the stored JSON fails to deserialize.
     */
    public Optional<ActivateDeviceResponse> getUserData() {
        return sharedPreferencesController.getEntity(PREFERENCES_USER_DATA, ActivateDeviceResponse.class);
    }

    public Optional<KeyPair> getTemporalRsaKey() {
        return sharedPreferencesController.getEntity(PREFERENCES_KEY_RSA_TEMPORAL_KEY, EncryptedItem.class)
                .flatMap(item -> Exceptional.of(() -> sharedPreferencesController.gson.fromJson(
                        KeyStoreController.decrypt(item.getHexadecimalString()), KeyPair.class)).getOptional());
    }

}
