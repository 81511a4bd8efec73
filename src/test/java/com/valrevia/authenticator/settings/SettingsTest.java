/*
 * Drives the application's settings through Robolectric and checks the results. The application's
 * lifecycle hooks decide whether BiometricActivity is started. The MenuActivity switches write
 * keys to the default SharedPreferences, and a freshly built MenuActivity reads them back. The
 * YubiKey screen and the rate prompt are checked the same way. Each test builds its own activities
 * and idles the main looper after each action, so that posted work and started intents become
 * visible. The two fields give every test the same application and preferences object.
 */
package com.valrevia.authenticator.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.hardware.biometrics.BiometricManager;
import android.preference.PreferenceManager;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.test.core.app.ApplicationProvider;

import com.valrevia.authenticator.AuthenticatorApplication;
import com.valrevia.authenticator.biometric.BiometricActivity;
import com.valrevia.authenticator.common.OnceEvent;
import com.valrevia.authenticator.common.OnceToDo;
import com.valrevia.authenticator.ui.feedback.FeedbackActivity;
import com.valrevia.authenticator.ui.menu.MenuActivity;
import com.valrevia.authenticator.ui.welcome.RateThisAppDialog;
import com.valrevia.authenticator.ui.welcome.WelcomeActivity;
import com.valrevia.authenticator.ui.yubikey_preference.YubikeyPreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import me.id.auth.R;
import stubs.biometric.BiometricSensor;

/**
 * The app lock (biometric prompt answered by the sensor stand-in), the menu's switches and links,
 * the YubiKey preference and the rate-the-app prompt, through the app's own screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The assignment casts the provided context, so it throws ClassCastException if the tests run
     * under a different application class.
     */
    private final AuthenticatorApplication app = ApplicationProvider.getApplicationContext();
    /**
     * The keys asserted below ("touchId", "app_locked", "dark_theme", "date_added_option",
     * "yubi_preference") are all read from these default preferences.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Idles the main looper first so that starts posted by lifecycle callbacks have run, then pops
     * the oldest recorded started intent. It returns null when none is pending, which is how the
     * lock-off case is asserted.
     */
    private Intent nextStarted() {
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    /**
     * With "touchId" off, onStart starts nothing. With it on, onStart starts BiometricActivity,
     * which stays open through a failed and a cancelled answer and finishes only after a
     * successful one, clearing "app_locked". A later onStop locks again.
     */
    @Test
    public void withTheLockOnEachStartAsksForTheBiometricAndOnlySuccessUnlocks() {
        // Robolectric keeps one ProcessLifecycleOwner for every test, so the test plays the
        // process's foreground and background events to the application as that owner would.
        LifecycleOwner process = ProcessLifecycleOwner.get();
        // "touchId" has not been written yet, so nextStarted must return null here.
        app.onStart(process);
        assertNull("lock off: no lock screen", nextStarted());
        // commit() writes synchronously, so the next onStart sees the lock enabled.
        prefs.edit().putBoolean("touchId", true).commit();
        app.onStart(process);
        Intent lock = nextStarted();
        assertEquals(BiometricActivity.class.getName(), lock.getComponent().getClassName());
        // The lock intent is passed to the built activity so it gets whatever extras the
        // application set; idling afterwards lets it raise the biometric prompt.
        BiometricActivity lockScreen = Robolectric.buildActivity(BiometricActivity.class, lock).setup().get();
        ShadowLooper.idleMainLooper();

        // Each answer is followed by an idle so its callback runs before the next one. After both,
        // the screen must still be open and the repository still locked.
        BiometricSensor.answer("fail");
        ShadowLooper.idleMainLooper();
        BiometricSensor.answer("cancel");
        ShadowLooper.idleMainLooper();
        assertFalse(lockScreen.isFinishing());
        assertTrue(app.deviceAuthRepo.isLocked(app));

        // The lock dialog's OK asks again; a recognised finger lets the user in.
        Shadows.shadowOf(ShadowDialog.getLatestDialog()).clickOn(android.R.id.button1);
        ShadowLooper.idleMainLooper();
        BiometricSensor.answer("success");
        ShadowLooper.idleMainLooper();
        assertTrue(lockScreen.isFinishing());
        assertFalse(app.deviceAuthRepo.isLocked(app));
        // The default of true makes the check fail if the key was never written, so it proves the
        // success path stored false.
        assertFalse(prefs.getBoolean("app_locked", true));

        // Back from the background the app is locked again.
        while (nextStarted() != null) { }
        // onStop alone re-locks the app; no preference change is involved.
        app.onStop(process);
        assertTrue(app.deviceAuthRepo.isLocked(app));
        app.onStart(process);
        assertEquals(BiometricActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Toggles three menu switches, then checks that a second MenuActivity, built only from the
     * stored preferences, shows them checked and applies the dark background.
     */
    @Test
    public void menuSwitchesAreSavedAndShownAfterARestart() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Version 1.6.3 ", ((TextView) menu.findViewById(R.id.versionText)).getText().toString());
        menu.findViewById(R.id.darkThemeIdSwitch).performClick();
        menu.findViewById(R.id.dateAddedSwitch).performClick();
        // Turning the lock on asks first; cancel leaves it off, OK turns it on.
        menu.findViewById(R.id.touchIdSwitch).performClick();
        // button2 is the dialog's negative button and button1 its positive one. Because the read
        // defaults to true, the cancel path must explicitly store false to pass.
        Shadows.shadowOf(ShadowDialog.getLatestDialog()).clickOn(android.R.id.button2);
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.getBoolean("touchId", true));
        menu.findViewById(R.id.touchIdSwitch).performClick();
        Shadows.shadowOf(ShadowDialog.getLatestDialog()).clickOn(android.R.id.button1);
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getBoolean("touchId", false));
        // Enabling the lock from the menu leaves the running session unlocked.
        assertFalse("this session stays unlocked", app.deviceAuthRepo.isLocked(app));
        assertTrue(prefs.getBoolean("dark_theme", false));
        assertTrue(prefs.getBoolean("date_added_option", false));

        // Built anew, this activity can only take its switch states and background colour from
        // preferences.
        MenuActivity again = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(((Switch) again.findViewById(R.id.touchIdSwitch)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.darkThemeIdSwitch)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.dateAddedSwitch)).isChecked());
        // The dark theme shows as the content view's background, which must be a ColorDrawable for
        // this cast.
        assertEquals(app.getColor(R.color.darkTheme),
                ((ColorDrawable) again.getContentView().getBackground()).getColor());
    }

    /**
     * The shadowed BiometricManager reports no enrolled biometric before the menu is built. The
     * lock switch's OK then opens the security settings action instead of turning the lock on, and
     * "touchId" stays false.
     */
    @Test
    public void withNoBiometricEnrolledTheLockSwitchSendsToSecuritySettings() {
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class)))
                .setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        menu.findViewById(R.id.touchIdSwitch).performClick();
        Shadows.shadowOf(ShadowDialog.getLatestDialog()).clickOn(android.R.id.button1);
        ShadowLooper.idleMainLooper();
        assertEquals("android.settings.SECURITY_SETTINGS", Shadows.shadowOf(menu).getNextStartedActivity().getAction());
        assertFalse(prefs.getBoolean("touchId", false));
    }

    @Test
    public void menuLinksOpenTheirPages() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Each pair maps a clickable text view to the string resource whose value must be the
        // ACTION_VIEW data URI it opens. Feedback is checked separately because it opens an in-app
        // activity.
        int[][] links = {{R.id.privacyText, R.string.privacy_url}, {R.id.supportText, R.string.manual_help},
                {R.id.termsOfUseText, R.string.terms_url}};
        for (int[] link : links) {
            menu.findViewById(link[0]).performClick();
            Intent page = Shadows.shadowOf(menu).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(app.getString(link[1]), page.getDataString());
        }
        menu.findViewById(R.id.feedbackText).performClick();
        assertEquals(FeedbackActivity.class.getName(),
                Shadows.shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void yubiKeyPreferenceIsSavedAndShownAgain() {
        YubikeyPreferenceActivity screen = Robolectric.buildActivity(YubikeyPreferenceActivity.class).setup().get();
        // A fresh store starts at type 0. The scan checkbox stores 1 and the USB checkbox stores
        // 2, and a new activity reads 2 back into its view model.
        assertEquals(0, screen.getViewModel().preference_type.get());
        screen.findViewById(R.id.scanCheckbox).performClick();
        assertEquals(1, prefs.getInt("yubi_preference", 0));
        screen.findViewById(R.id.usbCheckbox).performClick();
        assertEquals(2, prefs.getInt("yubi_preference", 0));
        YubikeyPreferenceActivity again = Robolectric.buildActivity(YubikeyPreferenceActivity.class).setup().get();
        assertEquals(2, again.getViewModel().preference_type.get());
    }

    /**
     * Idles first so a dialog added through a posted fragment transaction is attached. Returns
     * null when no fragment carries RateThisAppDialog.TAG.
     */
    private RateThisAppDialog ratePrompt(Activity welcome) {
        ShadowLooper.idleMainLooper();
        return (RateThisAppDialog) ((WelcomeActivity) welcome).getSupportFragmentManager()
                .findFragmentByTag(RateThisAppDialog.TAG);
    }

    @Test
    public void ratePromptComesAfterEnoughLaunchesAndNotAfterRating() {
        // The application queued the check at its start; with too few launches nothing shows.
        assertTrue(OnceToDo.CHECK_NEEDS_ASK_FOR_APP_RATE_REVIEW.needToDo());
        assertNull(ratePrompt(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));

        // The earlier null came with no launches marked. After five launches and re-queuing the
        // check, the next WelcomeActivity shows the prompt.
        for (int launch = 0; launch < 5; launch++) OnceEvent.LAUNCH_APP_AFTER_ADDING_A_CODE_GENERATOR.markDone();
        OnceToDo.CHECK_NEEDS_ASK_FOR_APP_RATE_REVIEW.toDo();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        RateThisAppDialog prompt = ratePrompt(welcome);
        prompt.requireView().findViewById(R.id.rate_button).performClick();
        Intent store = Shadows.shadowOf(welcome).getNextStartedActivity();
        // The rate button opens the market URI for this package and records RATE_APP as done.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(OnceEvent.RATE_APP.beenDone());

        // After rating, even a freshly queued post-push-auth check shows no prompt.
        OnceToDo.CHECK_NEEDS_ASK_FOR_APP_RATE_REVIEW_AFTER_PN_AUTH.toDo();
        assertNull(ratePrompt(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));
    }
}
