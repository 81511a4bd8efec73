/*
 * Callbacks a welcome screen implements so other code can drive it: opening YubiKey, push and
 * code-generator screens, reporting errors and expired events, and reacting to device registration
 * and button clicks.
 */
package com.valrevia.authenticator.ui.welcome;

import com.valrevia.authenticator.network.response.u2f.U2FEvent;

public interface WelcomeNavigator {
    void showYubiKeyPrompt();

    void showPushRegistration();

    void showYubiKeyRegistration();

    void showEventExpired();

    void showPushNotification(U2FEvent loginRequest, boolean isSSH);

    void onErrorCode172();

    void onSecondaryButtonClicked();

    void onPrimaryButtonClicked();

    void onMenuItemsChanged();

    void showError(String message);

    void showNetworkError();

    void showCodeGenerator();

    void onDeviceActivated();

    void onDeviceRegistered();

    void onDeviceRegistrationInvalid();

    void onGeneratorSeedReceived(String seed);
}
