package com.valrevia.authenticator.common.crypto;

import com.annimon.stream.Optional;
import com.valrevia.authenticator.common.u2f.Storage;
import com.valrevia.authenticator.network.response.ActivateDeviceResponse;

import java.security.KeyPair;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds one user session: the activated device data and a temporary RSA key pair, both kept
 * through SharedPreferencesController.
 */
@Singleton
public class SessionController {

    public static final String PREFERENCES_KEY_RSA_TEMPORAL_KEY = "RSA_TEMPORAL_KEY";

    public static final String PREFERENCES_USER_DATA = "USER_DATA";

    @Inject
    SharedPreferencesController sharedPreferencesController;

    @Inject
    Storage storage;

    @Inject
    public SessionController() {
    }

    /**
     * Clears the device data, the temporary key and the U2F storage, so no part of the old session
     * is left behind.
     */
    public void deleteSession() {
        sharedPreferencesController.deleteEntity(PREFERENCES_USER_DATA);
        deleteTemporalKey();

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
    public Optional<ActivateDeviceResponse> getUserDeviceData() {
        return sharedPreferencesController.getEntity(PREFERENCES_USER_DATA, ActivateDeviceResponse.class);
    }

    public Optional<KeyPair> getTemporalRsaKey() {
        return sharedPreferencesController.getEntity(PREFERENCES_KEY_RSA_TEMPORAL_KEY, KeyPair.class);
    }

}
