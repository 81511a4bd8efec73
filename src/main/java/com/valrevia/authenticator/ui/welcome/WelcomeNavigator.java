package com.valrevia.authenticator.ui.welcome;

import com.valrevia.authenticator.base.BaseNavigation;
import com.valrevia.authenticator.network.response.u2f.U2FEvent;
import com.valrevia.authenticator.token.Token;

/**
 * Navigation calls the welcome view model makes on its view, covering login requests, device
 * registration states, YubiKey flow and code generator results.
 */
public interface WelcomeNavigator extends BaseNavigation {
    void openYubiKeyRequest();

    void notRegisteredDevicePush();

    void activeRequest();

    void notRegisteredDeviceYubiKey();

    void showLoginRequestTimeout();

    /**
     * isSSH marks the login request as an SSH login rather than a regular one.
     */
    void openLoginRequest(U2FEvent loginRequest, boolean isSSH);

    void showDelinkingPopUp();

    void openUpgradePopup();

    void recordCodeGenerator(String message);

    void openAssistanceHelpScreen();

    void openMoreInformationScreen();

    void updateUIforYubikey();

    void syncUIWhenHandleRevoked();

    void showError(String message);

    void showNetworkError();

    void showDeeplinkAlreadyUsedError();

    void continueTotpRegistrationFromEmail();

    /**
     * Receives the parse failure itself so the view can choose the message.
     */
    void showInvalidTokenError(Token.TokenUriInvalidException e);

    void notifyCodeGeneratorAdded();

    void addAuthenticator();
}
