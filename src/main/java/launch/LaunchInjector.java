/*
 * Declares the injection method for the splash screen, which the activity component implements.
 */
package launch;

import com.valrevia.authenticator.ui.splash.SplashActivity;

/**
 * Injection entry point for the launch (splash) screen.
 */
public interface LaunchInjector {
    void injectSplashActivity(SplashActivity splashActivity);
}
