/*
 * Drives the whole app under Robolectric against an AuthServer started fresh for each test. Links
 * enter through SplashActivity and WelcomeActivity, pushes enter through
 * AuthFirebaseMessagingService, and each outcome is read back from the server's recorded events
 * and state. Robolectric does not chain screens by itself, so each helper takes the intent the
 * previous activity queued and builds the next activity from it; the helpers must run in the order
 * the app starts its screens. Background work is waited for with await, which keeps idling the
 * main looper. registerKey puts one key handle into both the app's storage and the server, so
 * pushed logins can be signed and then verified.
 */
package com.valrevia.authenticator.enroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrevia.authenticator.common.u2f.Identity;
import com.valrevia.authenticator.common.u2f.IdentityData;
import com.valrevia.authenticator.common.u2f.IdentityMetadata;
import com.valrevia.authenticator.firebase.AuthFirebaseMessagingService;
import com.valrevia.authenticator.network.response.u2f.U2fKindType;
import com.valrevia.authenticator.ui.login_request.LoginRequestActivity;
import com.valrevia.authenticator.ui.splash.SplashActivity;
import com.valrevia.authenticator.ui.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.spongycastle.jce.ECNamedCurveTable;
import org.spongycastle.jce.interfaces.ECPublicKey;
import org.spongycastle.jce.provider.BouncyCastleProvider;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.function.BooleanSupplier;

import stubs.server.AuthServer;

/**
 * Enrollment from a link and push logins, from the app's start against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EnrollAndLoginTest {

    private AuthServer server;
    private final Context app = ApplicationProvider.getApplicationContext();

    @Before
    public void startServer() throws Exception {
        // Every test binds the same port, so stopServer must run after each test before the next
        // one can start its server.
        server = new AuthServer(8089).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Follows a link as Firebase Dynamic Links hands it to the launcher screen; returns the main screen. */
    private WelcomeActivity follow(String link) {
        // The launcher intent is what a tapped link opens. The Dynamic Links data rides on it as
        // the serialized extra under the key that Firebase's own code reads back.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData(null, link, 0, 0L, new android.os.Bundle(), null),
                launch, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Lets the splash screen's posted work run, since that is where it starts the next
        // activity.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be taken only once.
        return Robolectric.buildActivity(WelcomeActivity.class, Shadows.shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** Lets the main looper and the app's background work run until done holds (15 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 150 rounds of 100 ms give the 15 s bound, and the loop ends early as soon as done holds.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // One more idle lets work posted during the last round finish. The check after it fails
        // the test if done still does not hold.
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }

    /** Waits for a dialog on screen whose message is the given text. */
    private static void awaitDialog(String message) throws InterruptedException {
        // Gathers the message text of every dialog still showing that has the standard message
        // view. Dialogs without that view are skipped.
        java.util.function.Supplier<java.util.List<String>> shown = () -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(android.R.id.message) != null)
                .map(d -> ((TextView) d.findViewById(android.R.id.message)).getText().toString()).collect(java.util.stream.Collectors.toList());
        for (int i = 0; i < 150 && !shown.get().contains(message); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // The failure message lists the texts that were on screen, showing what appeared instead.
        assertTrue(shown.get().toString(), shown.get().contains(message));
    }

    /** Follows a push link and opens the link's key registration on the login screen. */
    private LoginRequestActivity enrollForPush() throws Exception {
        WelcomeActivity welcome = follow(server.createEnrollment("ana@example.test", "push").link);
        // peek only looks, so the intent stays queued for getNextStartedActivity on the next line.
        await(() -> Shadows.shadowOf(welcome).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(LoginRequestActivity.class, Shadows.shadowOf(welcome).getNextStartedActivity()).setup().get();
    }

    /** Enrolls for push and denies the link's key registration, which the server then no longer lists. */
    private LoginRequestActivity enrollAndDenyRegistration() throws Exception {
        LoginRequestActivity registration = enrollForPush();
        ((android.view.View) registration.findViewById(me.id.auth.R.id.cross).getParent()).performClick();
        // Read while the screen still holds its event, before it finishes.
        String event = registration.getViewModel().getU2fEvent().getUuid();
        // Waits for the server first and then for the screen to close, so callers get both a
        // denied event and a finished screen.
        await(() -> "DENIED".equals(server.event(event).status));
        await(registration::isFinishing);
        return registration;
    }

    /** Leaves the app and opens it again: the main screen looks up the device's events anew. */
    private WelcomeActivity reopen() {
        // Built without an intent, like a fresh launch after leaving the app. Its setup runs the
        // event lookups that the notice tests wait on.
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /** Waits for a notice (a dialog fragment) on the main screen. */
    private static void awaitNotice(WelcomeActivity welcome, Class<?> notice) throws InterruptedException {
        // A notice is found by the fragment tag equal to its class's simple name.
        await(() -> welcome.getSupportFragmentManager().findFragmentByTag(notice.getSimpleName()) != null);
    }

    /**
     * Puts a P-256 key under a key handle on both sides, as a finished security-key registration
     * leaves it (the app's own registration stops at its placeholder attestation key).
     */
    private void registerKey(LoginRequestActivity screen) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", new BouncyCastleProvider());
        // prime256v1 is the P-256 curve that the key is made on.
        generator.initialize(ECNamedCurveTable.getParameterSpec("prime256v1"));
        KeyPair key = generator.generateKeyPair();
        // This exact URL-safe, unpadded, unwrapped string is used on both sides, because the
        // server finds the key by the handle string.
        String handle = Base64.encodeToString("kh-device-key".getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        // Stores the private key's encoded form (PKCS#8, from getEncoded) as Base64 without line
        // breaks, keyed by the handle.
        screen.getViewModel().getRepository().getStorage().put(handle, new Identity(
                new IdentityData("", "", Base64.encodeToString(key.getPrivate().getEncoded(), Base64.NO_WRAP)),
                new IdentityMetadata("ana@example.test", server.latestDevice(), handle,
                        org.threeten.bp.LocalDateTime.now(), org.threeten.bp.LocalDateTime.now(), 0)));
        // The public key goes to the server as the uncompressed EC point from getEncoded(false): a
        // 0x04 byte followed by X and Y, 65 bytes in all for P-256.
        server.addKey(server.latestDevice(), handle, "push",
                Base64.encodeToString(((ECPublicKey) key.getPublic()).getQ().getEncoded(false), Base64.NO_WRAP));
    }

    /** Queues a login event through the stand-in's admin API and delivers its push data as FCM would; returns the event uuid. */
    private String pushLogin() throws Exception {
        // The admin endpoint queues a login on the latest device and replies with the push it
        // would send.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "_admin/devices/latest/events").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            // An empty JSON object is the whole request body.
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        // Only push.data is kept. Each of its fields becomes a string entry in the message's data
        // map.
        JsonObject data = JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("push").getAsJsonObject("data");
        RemoteMessage.Builder message = new RemoteMessage.Builder("server");
        data.entrySet().forEach(e -> message.addData(e.getKey(), e.getValue().getAsString()));
        // The service is created by Robolectric and its handler is called directly, the way FCM
        // delivery would call it.
        Robolectric.buildService(AuthFirebaseMessagingService.class).create().get().onMessageReceived(message.build());
        // The same uuid is used by callers to find the event on the server.
        return data.get("uuid").getAsString();
    }

    @Test
    public void pushLinkEnrollsTheDeviceAndOpensItsKeyRegistration() throws Exception {
        LoginRequestActivity registration = enrollForPush();
        // Enrollment has registered the device's key with the server as RSA.
        assertEquals("RSA", server.device(server.latestDevice()).publicKeyAlgorithm);
        // The link's e-mail is read back from the app's stored user data, which shows that the
        // account was saved.
        assertEquals("ana@example.test", registration.getViewModel().getCryptoUtil().getUserData().get().getEmail());
        assertEquals(U2fKindType.REGISTRATION, registration.getViewModel().getU2fEvent().getKind());
        ((android.view.View) registration.findViewById(me.id.auth.R.id.tick).getParent()).performClick();
        // The registration runs to the signing step, whose attestation key is a placeholder: the
        // code's signature error is shown and the registration is cancelled with its code.
        awaitDialog("There was an error while generating the response signature.");
        // The uuid can still be read after the error because the screen keeps its view model.
        String event = registration.getViewModel().getU2fEvent().getUuid();
        await(() -> "FAILED".equals(server.event(event).status));
        // The cancel carries the signature-error code, which the server stores as the event's
        // result.
        assertEquals("220", server.event(event).result.code);
    }

    @Test
    public void pushedLoginInFrontOpensTheLoginScreenAndItsApprovalVerifies() throws Exception {
        registerKey(enrollForPush());
        LoginRequestActivity login = openPushedLoginInFront();
        String event = login.getViewModel().getU2fEvent().getUuid();
        // The date and time of the request, from the server's created_at, are on the screen.
        java.util.Date created = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(server.event(event).createdAt);
        // Runs pending layout and binding before the text search.
        ShadowLooper.idleMainLooper();
        // Both patterns format with the default time zone and locale. In hh the hour is on a
        // 12-hour clock with a leading zero, so 14:07 appears as 02:07 PM.
        for (String pattern : new String[] {"MMMM d, yyyy", "hh:mm a z"}) {
            java.util.ArrayList<android.view.View> shown = new java.util.ArrayList<>();
            login.getWindow().getDecorView().findViewsWithText(shown, new java.text.SimpleDateFormat(pattern).format(created), android.view.View.FIND_VIEWS_WITH_TEXT);
            // Exactly one view must show each text. The pattern is the failure message.
            assertEquals(pattern, 1, shown.size());
        }
        ((android.view.View) login.findViewById(me.id.auth.R.id.tick).getParent()).performClick();
        // The approval must reach the server as ACCEPTED before its signature is checked.
        await(() -> "ACCEPTED".equals(server.event(event).status));
        // The approval is checked against the public key added in registerKey. On failure, reason
        // becomes the failure message.
        assertTrue(server.verifyApproval(event).reason, server.verifyApproval(event).verified);
    }

    @Test
    public void pushedLoginDeniedOnItsScreenClosesTheScreen() throws Exception {
        registerKey(enrollForPush());
        LoginRequestActivity login = openPushedLoginInFront();
        String event = login.getViewModel().getU2fEvent().getUuid();
        ((android.view.View) login.findViewById(me.id.auth.R.id.cross).getParent()).performClick();
        await(() -> "DENIED".equals(server.event(event).status));
        // The screen is expected to close only after the denial has reached the server.
        await(login::isFinishing);
    }

    /** Pushes a login with the app in front: splash, then the main screen, then the login screen with the event. */
    private LoginRequestActivity openPushedLoginInFront() throws Exception {
        // With the app marked as in front, a pushed login opens screens. The background test shows
        // it posting a notification instead.
        appstate.LifecycleHandler.setForeground(true);
        String event = pushLogin();
        // The service starts its activity from the application context, so the intent is queued on
        // the Application's shadow and not on an activity's.
        await(() -> Shadows.shadowOf((android.app.Application) app).peekNextStartedActivity() != null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, Shadows.shadowOf((android.app.Application) app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, Shadows.shadowOf(splash).getNextStartedActivity()).setup().get();
        // The main screen can queue other activities first, so intents are taken off its queue
        // until one carries user_confirmation. If none does, next becomes null and the test fails
        // there.
        Intent next = Shadows.shadowOf(welcome).getNextStartedActivity();
        while (!next.hasExtra("user_confirmation")) next = Shadows.shadowOf(welcome).getNextStartedActivity();
        LoginRequestActivity login = Robolectric.buildActivity(LoginRequestActivity.class, next).setup().get();
        // The login screen must show the event that was just pushed.
        assertEquals(event, login.getViewModel().getU2fEvent().getUuid());
        return login;
    }

    @Test
    public void pushedLoginInBackgroundIsANotificationWhoseDeclineReachesTheServer() throws Exception {
        registerKey(enrollForPush());
        // Marked as in the background, the same push should become a notification.
        appstate.LifecycleHandler.setForeground(false);
        String event = pushLogin();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted.
        await(() -> Shadows.shadowOf(manager).size() == 1);
        Notification notification = Shadows.shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Approve", notification.actions[0].title.toString());
        assertEquals("Decline", notification.actions[1].title.toString());
        // Sends the Decline action's PendingIntent directly, without opening any screen.
        notification.actions[1].actionIntent.send();
        await(() -> "DENIED".equals(server.event(event).status));
        // A decline from the notification records its own result code.
        assertEquals("420", server.event(event).result.code);
    }

    @Test
    public void generatorLinkStoresTheServersCodeGenerator() throws Exception {
        // A generator link carries no e-mail. Following it should store exactly one code
        // generator.
        WelcomeActivity welcome = follow(server.createEnrollment(null, "generator").link);
        await(() -> welcome.tokenPersistence.getTokenCount() == 1);
        // The first event in the server's state is the generator enrollment, since nothing else
        // has run on this server.
        JsonObject event = JsonParser.parseString(server.stateJson()).getAsJsonObject().getAsJsonArray("events").get(0).getAsJsonObject();
        assertEquals("ACCEPTED", event.get("status").getAsString());
        // The Base32 seed issued by the server, once decoded, must equal the stored token's secret
        // byte for byte.
        assertTrue(java.util.Arrays.equals(com.valrevia.authenticator.token.Base32String.decode(event.get("seed").getAsString()),
                welcome.tokenPersistence.getToken(0).getSecret()));
    }

    @Test
    public void expiredRegistrationShowsTheTimeoutNotice() throws Exception {
        enrollAndDenyRegistration();
        // Queues a new registration event on the device after the first one was denied.
        server.queueEvent(server.latestDevice(), "registration", "push", null, 1, null, null);
        // The sleep passes before reopening, so the main screen looks up the event at least 1.5 s
        // after it was queued.
        Thread.sleep(1500);
        awaitNotice(reopen(), app.welcome.LoginTimeoutDialog.class);
    }

    @Test
    public void relinkedDeviceShowsTheRelinkingNotice() throws Exception {
        enrollAndDenyRegistration();
        // The next matching POST to the device's events is answered with 409 and code 172, and the
        // reopened main screen must react with the relinking notice.
        server.failNext("POST", "devices/*/events", 409, "172", "device relinked", 1);
        awaitNotice(reopen(), app.welcome.RegisterUserDeleteDialog.class);
    }

    @Test
    public void revokedPushKeyIsRemovedWithTheDevicesPushAccount() throws Exception {
        LoginRequestActivity registration = enrollAndDenyRegistration();
        registerKey(registration);
        // Takes the first stored key handle, so the revoked handle is one the app actually holds.
        String handle = registration.getViewModel().getRepository().getStorage().keys().get(0);
        // Only the server changes here. The app learns of the revocation when the main screen is
        // reopened.
        server.revokeKey(server.latestDevice(), handle);
        WelcomeActivity welcome = reopen();
        // The push account's user data must be gone from the app.
        await(() -> !welcome.getViewModel().getCryptoUtil().getUserData().isPresent());
        // The key must also be gone from local storage.
        assertEquals(null, registration.getViewModel().getRepository().getStorage().findByKeyHandle(handle));
        // With no account left, the main screen has to show the welcome fragment in its container.
        await(() -> welcome.getSupportFragmentManager().findFragmentById(me.id.auth.R.id.container) instanceof com.valrevia.authenticator.ui.welcome.WelcomeFragment);
    }

    @Test
    public void refusedActivationShowsTheServersMessage() throws Exception {
        AuthServer.Enrollment enrollment = server.createEnrollment(null, "push");
        // Swapping the link's code for one the server never issued makes activation fail.
        follow(enrollment.link.replace(enrollment.code, "000000x"));
        awaitDialog("The activation link is invalid or has expired.");
    }
}
