/*
 * Callbacks for the splash screen: onReady after a passing attestation, and onSafetyNetFailure
 * with a SafeNetErrorException or an ApiException.
 */
package com.valrevia.authenticator.ui.splash;

import com.valrevia.authenticator.base.BaseNavigation;

public interface SplashNavigator extends BaseNavigation {

    void addAuthenticator();

    void onReady();

    void onSafetyNetFailure(Exception safeNetAck);
}
