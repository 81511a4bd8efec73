/*
 * Stores the pieces of one signed-in session through the preferences controller, each under a
 * fixed key, and keeps no copy of its own, so every getter reads whatever the last setter or
 * delete left there. A setter replaces the earlier entry under its key. clearSession is the only
 * method that also touches the U2F storage, and it removes the device data and the temporary key
 * before resetting that storage.
 */
package app.security;

import com.annimon.stream.Optional;
import com.valrevia.authenticator.network.response.ActivateDeviceResponse;

import java.security.KeyPair;

import app.signature.KeyStoreController;

import javax.inject.Singleton;

/**
 * Holds one user session: the activated device data and a temporary RSA key pair, both kept
 * through SharedPreferencesController.
 */
@Singleton
public class UserSessionController {

    /**
     * These strings are the stored names, so renaming one leaves data saved under the old name
     * unread.
     */
    public static final String PREFERENCES_KEY_RSA_TEMPORAL_KEY = "RSA_TEMPORAL_KEY";

    public static final String PREFERENCES_USER_DATA = "USER_DATA";

    public final SharedPreferencesController sharedPreferencesController;

    public final KeyStoreController storage;

    public UserSessionController(SharedPreferencesController sharedPreferencesController, KeyStoreController storage) {
        this.sharedPreferencesController = sharedPreferencesController;
        this.storage = storage;
    }

    /**
     * Clears the device data, the temporary key and the U2F storage, so no part of the old session
     * is left behind.
     */
    public void clearSession() {
        sharedPreferencesController.deleteEntity(PREFERENCES_USER_DATA);
        deleteTemporalKey();

        // reset also swaps the in-memory identity map for an empty one, so key-handle lookups fail
        // at once.
        storage.reset();
    }

    public void deleteTemporalKey() {
        sharedPreferencesController.deleteEntity(PREFERENCES_KEY_RSA_TEMPORAL_KEY);
    }

    public void setTemporalRsaKey(final KeyPair keyPair) {
        sharedPreferencesController.saveEntity(PREFERENCES_KEY_RSA_TEMPORAL_KEY, keyPair);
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
        return sharedPreferencesController.getEntity(PREFERENCES_KEY_RSA_TEMPORAL_KEY, KeyPair.class);
    }

}
