/*
 * Injection entry point that fills in the given AuthenticatorApplication.
 */
package app.di;

import com.valrevia.authenticator.AuthenticatorApplication;

public interface AppInjector {
    void injectApplication(AuthenticatorApplication authenticatorApplication);
}
