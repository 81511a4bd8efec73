/*
 * An abstract component that adds member-injection methods for the YubiKey preference activity and
 * the login request activity to those it inherits.
 */
package app.di;

import com.valrevia.authenticator.ui.login_request.LoginRequestActivity;
import com.valrevia.authenticator.ui.yubikey_preference.YubikeyPreferenceActivity;

/**
 * The activity component type that AppComponentImpl implements; its members come from BaseAppComponent.
 */
public abstract class ActivityComponent extends BaseAppComponent {

    public abstract void injectYubikeyPreferenceActivity(YubikeyPreferenceActivity yubikeyPreferenceActivity);

    public abstract void injectLoginRequestActivity(LoginRequestActivity loginRequestActivity);
}
