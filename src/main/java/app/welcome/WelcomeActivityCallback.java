/*
 * Single-method hook that receives a WelcomeActivity so its dependencies can be injected.
 */
package app.welcome;

import com.valrevia.authenticator.ui.welcome.WelcomeActivity;

public interface WelcomeActivityCallback {

    void injectWelcomeActivity(WelcomeActivity welcomeActivity);
}
