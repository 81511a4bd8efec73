/*
 * Tests adding accounts through the add-account screen. Each test opens that screen from the main
 * screen, drives it with tap and type helpers that idle the main looper after every action, and
 * checks the token repository the Application holds. The scanner tests write a QR PNG, point
 * camera.image at it, poll until the scan screen finishes and then hand its result back to the add
 * screen by hand. Codes are checked against a local RFC 6238 computation, and codeNow leaves in
 * step the 30-second counter it read the code under, so both sides use the same counter.
 */
package com.valrevia.authenticator.addaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.valrevia.authenticator.AuthenticatorApplication;
import com.valrevia.authenticator.scanner.QRScanActivity;
import com.valrevia.authenticator.token.Token;
import com.valrevia.authenticator.ui.add_account.AddAccountActivity;
import com.valrevia.authenticator.ui.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.token.TokenRepository;
import me.id.auth.R;
import scan.ScanContract;
import stubs.camera.CameraStandIn;
import stubs.camera.QrPicture;

/**
 * Adding an account from the main screen: by typing its secret, and by holding its QR code up to
 * the camera (the camera stand-in looks at a PNG the test makes with zxing).
 */
@RunWith(RobolectricTestRunner.class)
public class AddAccountTest {

    /** "JBFHX9CSUMMI2IFV" in Base32. */
    private static final byte[] SECRET = {'H', 'e', 'l', 'l', 'o', '!', (byte) 0xDE, (byte) 0xAD, (byte) 0xBE, (byte) 0xEF};

    /**
     * Holds the QR PNGs; the folder is deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Robolectric gives each test a new Application, so the token count starts at zero in every
     * test.
     */
    private TokenRepository tokens;

    @Before
    public void setUp() throws Exception {
        // The camera stub is installed before any scanner screen opens.
        CameraStandIn.install();
        tokens = ((AuthenticatorApplication) ApplicationProvider.getApplicationContext()).tokenPersistence;
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the property leaves the next test's camera with no image until that test sets
        // one.
        System.clearProperty("camera.image");
        // get blocks until the shutdown is done, so the next test starts with a new camera
        // provider.
        ProcessCameraProvider.shutdown().get();
    }

    @Test
    public void typedSecretAddsAnAccountWhoseCodeMatchesTotp() throws Exception {
        AddAccountActivity add = openAddAccount();
        tap(add, "Enter the code manually");
        type(add, R.id.issuerET, "Example");
        type(add, R.id.accountNameET, "alice");
        type(add, R.id.secretKeyET, "JBFHX9CSUMMI2IFV");
        // Tapped before the digit and hash labels, which must be on screen when they are tapped.
        tap(add, "Advanced options");
        tap(add, "8 digits");
        tap(add, "SHA256");
        add.findViewById(R.id.confirmButton).performClick();

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(add).getResultCode());
        assertEquals(1, tokens.getTokenCount());
        Token token = tokens.getToken(0);
        assertEquals("Example", token.getIssuer());
        assertEquals("alice", token.getAccountName());
        String code = codeNow(token);
        // The expected code uses 8 digits and HMAC-SHA256 at the same 30-second counter that
        // codeNow read.
        assertEquals(totp("HmacSHA256", step, 8), code);

        // A question mark and spaces in the issuer reach the account as typed.
        add = openAddAccount();
        tap(add, "Enter the code manually");
        type(add, R.id.issuerET, "Who Is It?");
        type(add, R.id.accountNameET, "alice");
        type(add, R.id.secretKeyET, "JBFHX9CSUMMI2IFV");
        add.findViewById(R.id.confirmButton).performClick();
        // The second account is read at index 1, so accounts are expected in the order they were
        // added.
        assertEquals("Who Is It?", tokens.getToken(1).getIssuer());

        // The help item of the manual entry screen opens the help page.
        add = openAddAccount();
        tap(add, "Enter the code manually");
        Shadows.shadowOf(add).clickMenuItem(R.id.action_help);
        // getNextStartedActivity takes the help intent off the queue of started intents.
        Intent help = Shadows.shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals(add.getString(R.string.manual_help), help.getDataString());
    }

    @Test
    public void aRecreatedScreenKeepsItsPageOnScreenAndOneFirstPage() {
        AddAccountActivity add = openAddAccount();
        // A second instance is built from the same intent. recreate replaces the activity inside
        // this controller, so first.get() returns the new one.
        ActivityController<AddAccountActivity> first = Robolectric.buildActivity(AddAccountActivity.class, add.getIntent()).setup();
        first.recreate();
        ShadowLooper.idleMainLooper();
        // After recreation there is exactly one back-stack entry; a second first page would make
        // it two.
        assertEquals(1, first.get().getSupportFragmentManager().getBackStackEntryCount());
        tap(first.get(), "Enter the code manually");
        first.recreate();
        ShadowLooper.idleMainLooper();
        // The manual-entry page is still shown after the screen is recreated.
        assertNotNull(first.get().findViewById(R.id.issuerET));
    }

    @Test
    public void emptyOrNonBase32FieldsShowTheirMessagesAndAddNothing() {
        AddAccountActivity add = openAddAccount();
        tap(add, "Enter the code manually");
        type(add, R.id.issuerET, "Example");
        type(add, R.id.accountNameET, "alice");
        type(add, R.id.secretKeyET, "not base32!");
        // The message appears as soon as the text is set, with no confirm tap needed.
        assertEquals("Secret key is not valid", errorUnder(add, R.id.secretKeyET));
        assertFalse(add.findViewById(R.id.confirmButton).isEnabled());

        type(add, R.id.secretKeyET, "JBFHX9CSUMMI2IFV");
        type(add, R.id.issuerET, "");
        assertEquals("Issuer is required", errorUnder(add, R.id.issuerET));
        assertFalse(add.findViewById(R.id.confirmButton).isEnabled());
        type(add, R.id.issuerET, "Example");
        type(add, R.id.accountNameET, "");
        assertEquals("Account name is required", errorUnder(add, R.id.accountNameET));
        assertFalse(add.findViewById(R.id.confirmButton).isEnabled());

        // With a valid form the secret is cleared: the confirm tap still shows the message.
        type(add, R.id.accountNameET, "alice");
        type(add, R.id.secretKeyET, "");
        add.findViewById(R.id.confirmButton).performClick();
        assertEquals("Secret key is required", errorUnder(add, R.id.secretKeyET));
        // Nothing was stored and the screen stays open.
        assertEquals(0, tokens.getTokenCount());
        assertFalse(add.isFinishing());
    }

    @Test
    public void scanningAnOtpauthQrAddsThatAccount() throws Exception {
        String uri = "otpauth://totp/Example:bob@example.com?secret=JBFHX9CSUMMI2IFV&issuer=Example&digits=6";
        AddAccountActivity add = openAddAccount();
        QRScanActivity scan = openScanner(add);
        // The image is set after the scanner has opened, so the camera's next frames show the QR
        // code.
        System.setProperty("camera.image", QrPicture.write(uri, folder.newFile("qr.png")).getPath());
        waitUntilFinishing(scan);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(scan).getResultCode());
        Intent result = Shadows.shadowOf(scan).getResultIntent();
        assertEquals(uri, result.getStringExtra(ScanContract.EXTRA_URI));
        // The result is routed to the add screen with the scan intent it started, as the platform
        // would do.
        Shadows.shadowOf(add).receiveResult(Shadows.shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, result);
        assertEquals(1, tokens.getTokenCount());
        assertEquals("bob@example.com", tokens.getToken(0).getAccountName());
        String code = codeNow(tokens.getToken(0));
        // The URI names no algorithm and 6 digits, so the expected code uses HmacSHA1.
        assertEquals(totp("HmacSHA1", step, 6), code);
    }

    @Test
    public void aQrWithoutAnAccountIsToldAndTheScanGoesOn() throws Exception {
        AddAccountActivity add = openAddAccount();
        QRScanActivity scan = openScanner(add);
        // Frames of a blank wall: nothing happens.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertFalse(scan.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        System.setProperty("camera.image", QrPicture.write("https://example.com/", folder.newFile("url.png")).getPath());
        // Polls for up to 50 × 100 ms, that is 5 s, until a toast appears.
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(scan.getString(R.string.invalid_account_info), ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());

        // An otpauth QR that is not a valid account: the add screen's message, nothing stored.
        System.setProperty("camera.image", QrPicture.write("otpauth://totp/Example:bob?issuer=Example", folder.newFile("bad.png")).getPath());
        waitUntilFinishing(scan);
        // The reset ensures that the toast checked next comes from the add screen and not the
        // scanner.
        ShadowToast.reset();
        Shadows.shadowOf(add).receiveResult(Shadows.shadowOf(add).getNextStartedActivity(),
                Shadows.shadowOf(scan).getResultCode(), Shadows.shadowOf(scan).getResultIntent());
        assertEquals(add.getString(R.string.invalid_account_info), ShadowToast.getTextOfLatestToast());
        assertEquals(0, tokens.getTokenCount());
    }

    /** The main screen's add item opens the add screen. */
    private AddAccountActivity openAddAccount() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(welcome).clickMenuItem(1);
        Intent intent = Shadows.shadowOf(welcome).getNextStartedActivity();
        assertEquals(AddAccountActivity.class.getName(), intent.getComponent().getClassName());
        AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return add;
    }

    private QRScanActivity openScanner(AddAccountActivity add) {
        tap(add, "Scan QR code");
        // peek leaves the intent queued, so the tests can later take it with
        // getNextStartedActivity for receiveResult.
        Intent intent = Shadows.shadowOf(add).peekNextStartedActivity();
        assertEquals(QRScanActivity.class.getName(), intent.getComponent().getClassName());
        QRScanActivity scan = Robolectric.buildActivity(QRScanActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return scan;
    }

    private static void waitUntilFinishing(Activity activity) throws InterruptedException {
        // Waits up to 50 × 100 ms, with the looper idled each time, before the assertion.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    /** The error line is the view after the field. */
    private static String errorUnder(Activity activity, int id) {
        View field = activity.findViewById(id);
        ViewGroup parent = (ViewGroup) field.getParent();
        // The view right after the field in the same parent is expected to be a TextView holding
        // the message.
        return ((TextView) parent.getChildAt(parent.indexOfChild(field) + 1)).getText().toString();
    }

    /** Taps the label with this text, as a finger lands on the clickable view holding it. */
    private static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        // Matches text exactly, case included, and never hints.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // A tab's label lives in the TabLayout's tab rather than in a TextView found by
                // the walk, so the tab's own view is returned.
                if (text.contentEquals(tabs.getTabAt(i).getText())) return tabs.getTabAt(i).view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The token's current code, taken within one 30 s step (kept in step). */
    private long step;

    private String codeNow(Token token) {
        String code;
        do {
            // The counter is whole 30000 ms periods since the epoch.
            step = System.currentTimeMillis() / 30000;
            code = token.generateCodes().currentCode();
        } while (step != System.currentTimeMillis() / 30000);
        return code;
    }

    /** RFC 6238 over the test's own copy of the secret. */
    private static String totp(String mac, long step, int digits) throws Exception {
        Mac hmac = Mac.getInstance(mac);
        hmac.init(new SecretKeySpec(SECRET, mac));
        // The counter is hashed as 8 big-endian bytes, ByteBuffer's default byte order.
        byte[] hash = hmac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
        // The low four bits of the last byte give an offset from 0 to 15, so the 4 bytes read from
        // there always fit inside a 20-byte or 32-byte hash.
        int offset = hash[hash.length - 1] & 0xf;
        // Masking the sign bit leaves a non-negative 31-bit number.
        int binary = ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7fffffff;
        // The number is reduced modulo 10^digits and zero-padded: 1234567890 gives "567890" for 6
        // digits and "34567890" for 8.
        return String.format("%0" + digits + "d", binary % (int) Math.pow(10, digits));
    }
}
