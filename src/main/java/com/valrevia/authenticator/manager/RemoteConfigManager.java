/*
 * Wraps FirebaseRemoteConfig to supply the API timeout and the review-prompt settings. The
 * constructor starts a fetch-and-activate of server values and registers defaults from an XML
 * resource. Each getter then reads the currently active value, falling back to those defaults, and
 * to zero or false when neither exists. Numeric keys are read as doubles and truncated toward zero
 * by the int cast; for example, 12.9 becomes 12.
 */
package com.valrevia.authenticator.manager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valrevia.authenticator.R;

import timber.log.Timber;

public class RemoteConfigManager {

    private FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    private static final String API_REQUEST_TIMEOUT_REMOTE_CONFIG_KEY = "API_REQUEST_TIMEOUT";
    private static final String REVIEW_PROMPT_MIN_LAUNCH_REMOTE_CONFIG_KEY = "REVIEW_PROMPT_MIN_LAUNCH";
    private static final String REVIEW_PROMPT_MIN_LOGIN_REMOTE_CONFIG_KEY = "REVIEW_PROMPT_MIN_LOGIN";
    private static final String REVIEW_PROMPT_MAX_PER_VERSION_REMOTE_CONFIG_KEY = "REVIEW_PROMPT_MAX_PER_VERSION";
    private static final String REVIEW_PROMPT_MIN_REQUIRED_TIME_IN_SECONDS_REMOTE_CONFIG_KEY = "REVIEW_PROMPT_MIN_REQUIRED_TIME_IN_SECONDS";
    private static final String REVIEW_PROMPT_ACTIVE_REMOTE_CONFIG_KEY = "REVIEW_PROMPT_ACTIVE";

    public RemoteConfigManager() {
        // The listener only logs the outcome. Activation is done by fetchAndActivate itself, so a
        // getter called before completion sees defaults or previously activated values.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Timber.d("Remote config updated");
            } else {
                Timber.w(task.getException(), "Remote config couldn't be updated");
            }
        });
        // setDefaultsAsync is also asynchronous. A getter called right after construction may not
        // yet see these defaults.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    public int getApiRequestTimeoutInSeconds() {
        // The value is in seconds; a fractional remote value is cut down to whole seconds.
        return (int) firebaseRemoteConfig.getDouble(API_REQUEST_TIMEOUT_REMOTE_CONFIG_KEY);
    }

    public int getReviewPromptMinLaunch() {
        return (int) firebaseRemoteConfig.getDouble(REVIEW_PROMPT_MIN_LAUNCH_REMOTE_CONFIG_KEY);
    }

    public int getReviewPromptMinLogin() {
        return (int) firebaseRemoteConfig.getDouble(REVIEW_PROMPT_MIN_LOGIN_REMOTE_CONFIG_KEY);
    }

    public int getReviewPromptMaxPerVersion() {
        return (int) firebaseRemoteConfig.getDouble(REVIEW_PROMPT_MAX_PER_VERSION_REMOTE_CONFIG_KEY);
    }

    /**
     * Like the other numeric getters, a remote value of 30.5 returns 30.
     */
    public int getReviewPromptMinRequiredTimeInSeconds() {
        return (int) firebaseRemoteConfig.getDouble(REVIEW_PROMPT_MIN_REQUIRED_TIME_IN_SECONDS_REMOTE_CONFIG_KEY);
    }

    public boolean getReviewPromptActive() {
        // Read directly as a boolean, with no cast.
        return firebaseRemoteConfig.getBoolean(REVIEW_PROMPT_ACTIVE_REMOTE_CONFIG_KEY);
    }
}
