/*
 * Runs the app under Robolectric against a local AuthServer on port 8089, with YubiKey.install
 * letting YubiKey.tap feed the app an NFC read of a given OTP. Each test enters through enroll,
 * which hands a server-made enrollment link to SplashActivity as dynamic link data and then starts
 * the WelcomeActivity the splash launched. The helpers wait for dialogs by a view they contain,
 * tap the key, and check the outcome both in the server's event state and in the app's shared
 * preferences and storage.
 */
package com.valrevia.authenticator.yubikey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valrevia.authenticator.enroll.EnrollAndLoginTest.await;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.valrevia.authenticator.ui.splash.SplashActivity;
import com.valrevia.authenticator.ui.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


import me.id.auth.R;
import stubs.nfc.YubiKey;
import stubs.server.AuthServer;

/**
 * A YubiKey read over NFC (stubs/nfc) approves an enrollment and then a login, from the app's start
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class YubiKeyTest {

    private static final String OTP = "ccccccjlkgjlhvnfvudjvlhbjkjdfhgekbkebhnkeeil";

    private AuthServer server;
    private final Context app = ApplicationProvider.getApplicationContext();

    @Before
    public void startServer() throws Exception {
        // A fresh server for each test, stopped after it, so no event or key carries over between
        // tests.
        server = new AuthServer(8089).start();
        YubiKey.install(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Follows a YubiKey enrollment link from the launcher screen to the main screen. */
    private ActivityController<WelcomeActivity> enroll() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The link travels as a serialized DynamicLinkData extra under the key the Firebase
        // dynamic links library reads, as if the app were opened from the link.
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData(null,
                server.createEnrollment("yuki@example.test", "yubikey").link, 0, 0L, new android.os.Bundle(), null),
                launch, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Runs work the splash posted to the main looper, so the activity it starts is recorded
        // before the next line reads it.
        ShadowLooper.idleMainLooper();
        return Robolectric.buildActivity(WelcomeActivity.class, Shadows.shadowOf(splash).getNextStartedActivity()).setup();
    }

    private static Dialog shown(int viewId) throws InterruptedException {
        // Waits until the latest dialog is showing and holds the view, since the app opens its
        // dialogs after asynchronous steps.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The stand-in's one event of the given kind and type (all its events as JSON). */
    private JsonElement event(String kind) {
        // Returns the first match in the server's state or null, and status throws on that null
        // when no event of the kind exists.
        for (JsonElement e : JsonParser.parseString(server.stateJson()).getAsJsonObject().getAsJsonArray("events"))
            if (e.getAsJsonObject().get("kind").getAsString().equals(kind)) return e;
        return null;
    }

    private String status(String kind) {
        // The status comes from the server's event record looked up by the event's uuid.
        return server.event(event(kind).getAsJsonObject().get("uuid").getAsString()).status;
    }

    /** Enrolls the key held to the phone and waits until the device stands approved for it. */
    private ActivityController<WelcomeActivity> enrollKey() throws Exception {
        ActivityController<WelcomeActivity> controller = enroll();
        WelcomeActivity welcome = controller.get();
        // Picks NFC in the first dialog and waits for the reader dialog before tapping, so the OTP
        // arrives while the app is listening.
        shown(R.id.scanNFC).findViewById(R.id.scanNFC).performClick();
        shown(R.id.readBtn);
        YubiKey.tap(app, OTP);
        await(() -> "ACCEPTED".equals(status("registration")));
        // Server acceptance alone isn't enough: the app must also mark its saved device as
        // YubiKey-approved and close its dialog before a test goes on.
        await(() -> welcome.getViewModel().getCryptoUtil().getUserData().get().isYubiKeyApproved() && !ShadowDialog.getLatestDialog().isShowing());
        return controller;
    }

    @Test
    public void nfcKeyApprovesItsEnrollmentAndThenALoginFollowingThePreference() throws Exception {
        ActivityController<WelcomeActivity> controller = enrollKey();
        WelcomeActivity welcome = controller.get();
        // The token the app sent for the registration is the OTP itself.
        assertEquals(OTP, server.event(event("registration").getAsJsonObject().get("uuid").getAsString()).result.token);
        // Both the server and the app's storage know the key by the OTP's first 12 characters.
        assertTrue(JsonParser.parseString(server.stateJson()).getAsJsonObject().get("keys").toString().contains(OTP.substring(0, 12)));
        assertTrue(welcome.getViewModel().getStorage().keys().contains(OTP.substring(0, 12)));
        // The key's pair and the device's temporary key are kept encrypted, not as key JSON.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertTrue(prefs.contains("YUBIKEY_KEY_PAIR") && prefs.contains("RSA_TEMPORAL_KEY"));
        // The stored values hold hex text from KeyStoreController.encrypt, which cannot contain
        // "private_key", so these checks fail only when key JSON is stored as it is.
        assertFalse(prefs.getString("YUBIKEY_KEY_PAIR", "").contains("private_key"));
        assertFalse(prefs.getString("RSA_TEMPORAL_KEY", "").contains("private_key"));
        assertTrue(welcome.getViewModel().getMenuItems().stream().anyMatch(i -> "Mobile Security Key - NFC".equals(i.getTitle())));

        // With the NFC preference a login goes straight to the reader, without the choice.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("yubi_preference", 1).commit();
        // Queues a yubikey confirmation for the latest device; the pause and resume below lets the
        // app pick it up.
        server.queueEvent(server.latestDevice(), "confirmation", "yubikey", null, 0, null, null);
        controller.pause().resume();
        shown(R.id.readBtn);
        YubiKey.tap(app, OTP);
        await(() -> "ACCEPTED".equals(status("confirmation")));
        assertEquals(OTP, server.event(event("confirmation").getAsJsonObject().get("uuid").getAsString()).result.token);
    }

    @Test
    public void revokedKeyClearsTheSessionWithTheKeysPair() throws Exception {
        ActivityController<WelcomeActivity> controller = enrollKey();
        WelcomeActivity welcome = controller.get();
        // Revokes by the same 12-character prefix the key is stored under.
        server.revokeKey(server.latestDevice(), OTP.substring(0, 12));
        controller.pause().resume();
        await(() -> !welcome.getViewModel().getCryptoUtil().getUserData().isPresent());
        // The key pair entry is gone along with the device data, as clearSession deletes both.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("YUBIKEY_KEY_PAIR"));
    }

    @Test
    public void aTagWithoutAnOtpGetsTheErrorAndSendsNothing() throws Exception {
        enroll();
        shown(R.id.scanNFC).findViewById(R.id.scanNFC).performClick();
        shown(R.id.readBtn);
        // Counted after the reader opens, so only requests caused by the tap would change it.
        int calls = server.log().size();
        YubiKey.tap(app, "");
        Dialog error = shown(android.R.id.message);
        assertEquals(app.getString(R.string.something_went_wrong), ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // Gives any request the empty tap might send time to reach the server before the counts
        // are compared.
        Thread.sleep(300);
        assertEquals(calls, server.log().size());
        // The registration stays waiting with no result, so the empty read left the server
        // untouched.
        assertEquals("WAITING", status("registration"));
        assertNull(server.event(event("registration").getAsJsonObject().get("uuid").getAsString()).result);
    }
}
