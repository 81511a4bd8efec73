/*
 * Starts the app as a launcher would. It resolves the package's launch intent, checks that it
 * targets SplashActivity, builds that activity with it, and follows the intent it starts to
 * WelcomeActivity. Non-null repository fields show that injection ran when Robolectric created the
 * application.
 */
package com.valrevia.authenticator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.valrevia.authenticator.AuthenticatorApplication;
import com.valrevia.authenticator.ui.splash.SplashActivity;
import com.valrevia.authenticator.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start chain: the Application is injected by its Hilt graph, and the launcher screen hands
 * on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashHandsOnToTheMainScreen() {
        AuthenticatorApplication app = ApplicationProvider.getApplicationContext();
        assertNotNull(app.tokenPersistence);
        assertNotNull(app.deviceAuthRepo);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Idling lets a posted hand-off run. The splash must both start the main screen and finish
        // itself.
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building the welcome screen from the splash's own intent passes on any extras it set.
        // The container view shows the layout was inflated.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(welcome.findViewById(me.id.auth.R.id.container));
    }
}
