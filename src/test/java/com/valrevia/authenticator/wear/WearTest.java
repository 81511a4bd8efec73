/*
 * Exercises both ends of the Wear sync over WearDataLayer, which each test points at a fresh
 * temporary folder. Phone-side tests send a watch message path and wait until the phone puts an
 * answer under the matching answer path. The watch-side test first fills the data layer from
 * TokenSyncThread, OtpSyncThread and SendWearNotification, then builds the watch activities. It
 * waits on their background work with await, which idles the main looper between polls.
 */
package com.valrevia.authenticator.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppComponentImpl;
import app.token.TokenRepository;
import app.wear.OtpSyncThread;
import app.wear.TokenSyncThread;

import com.google.android.gms.wearable.DataMap;
import com.valrevia.authenticator.AuthenticatorApplication;
import com.valrevia.authenticator.token.Token;
import com.valrevia.authenticator.ui.welcome.WelcomeActivity;
import com.valrevia.authenticator.wearconnection.SendWearNotification;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.id.auth.R;
import me.id.auth.WearApplication;
import me.id.auth.custom.CircularProgressView;
import me.id.auth.ui.WearDashBoardWearActivity;
import me.id.auth.ui.WearNotificationActivity;
import me.id.auth.ui.WearOtpDetailsActivity;

import otp.DialogState;
import stubs.wear.WearDataLayer;

/**
 * The phone's Wear sync (ListenerService answering the watch's messages over the data layer) and
 * the watch app showing what the phone put there.
 */
@RunWith(RobolectricTestRunner.class)
public class WearTest {

    /**
     * Starts at counter 4, so the first update request must move it to 5.
     */
    private static final String HOTP = "otpauth://hotp/Bank:alice?secret=GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ&issuer=Bank&counter=4";
    private static final String TOTP = "otpauth://totp/Mail:alice@example.com?secret=JBFHX9CSUMMI2IFV&issuer=Mail";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void freshDataLayer() {
        // A per-test folder keeps items written by one test from answering another.
        WearDataLayer.use(folder.getRoot());
    }

    /**
     * Runs the send as the action inside awaitPut and returns the DataMap next put at answerPath,
     * failing after 5000 ms.
     */
    private static DataMap watchAsks(Context context, String path, String data, String answerPath) throws Exception {
        return WearDataLayer.awaitPut(answerPath, () -> WearDataLayer.send(context, path, data), 5000);
    }

    @Test
    public void phoneAnswersTheWatchWithItsAccountsAndCodes() throws Exception {
        AuthenticatorApplication app = ApplicationProvider.getApplicationContext();
        // The phone app's key store set up (as its start does), with a counter-based and a
        // time-based account.
        ((AppComponentImpl) app.generatedComponent()).tokenEncryptor.get().setup();
        TokenRepository tokens = app.tokenPersistence;
        tokens.createToken(DialogState.INSTANCE.parseUri(HOTP));
        tokens.createToken(DialogState.INSTANCE.parseUri(TOTP));

        // The account list: issuer and type of each, then the changing stamp.
        ArrayList<DataMap> list = watchAsks(app, "/message_path", "Communication", "/issuer").getDataMapArrayList("token");
        // Two accounts give three entries because the stamp entry follows them; with no accounts
        // only that entry remains, as the next test shows.
        assertEquals(3, list.size());
        assertEquals("Bank", list.get(0).getString("issuername"));
        assertEquals(Token.TokenType.HOTP.ordinal(), list.get(0).getInt("otptype"));
        assertEquals("Mail", list.get(1).getString("issuername"));
        assertEquals(Token.TokenType.TOTP.ordinal(), list.get(1).getInt("otptype"));

        // A time-based code with its timing, equal to the phone's own.
        DataMap otp = watchAsks(app, "/message_otp", "1", "/otp").getDataMap("otp");
        // The data "1" is the account position, and the phone's answer must match the code
        // generated locally from token 1.
        assertEquals(tokens.getToken(1).generateCodes().currentCode(), otp.getString("otpcode"));
        assertEquals(1, otp.getInt("position"));
        assertEquals("30", otp.getString("otptotaltime"));
        // Seconds left in the period arrive as text and must lie between 0 and 30 inclusive.
        int left = Integer.parseInt(otp.getString("otpcurrenttime"));
        assertTrue(left >= 0 && left <= 30);

        // A counter-based account's next code: the counter moves on and is kept by the phone,
        // whose list shows the new code.
        RecyclerView rows = Robolectric.buildActivity(WelcomeActivity.class).setup().get().findViewById(R.id.accountsRecylerView);
        ShadowLooper.idleMainLooper();
        DataMap next = watchAsks(app, "/message_otp_update", "0", "/otp").getDataMap("otp");
        // Counter 4 + 1 = 5 in memory; after tokens.load() it is still 5, which shows it was
        // written to storage.
        assertEquals(5, tokens.getToken(0).getCounter());
        // The expected code comes from a separate Token built from the same URI at counter 5.
        String nextCode = new Token(HOTP.replace("counter=4", "counter=5"), true).generateCodes().currentCode();
        assertEquals(nextCode, next.getString("otpcode"));
        await(() -> ((TextView) rows.getChildAt(0).findViewById(R.id.code)).getText().toString().replace(" ", "").equals(nextCode));
        tokens.load();
        assertEquals(5, tokens.getToken(0).getCounter());

        // The push notice of a sign-in.
        DataMap pn = WearDataLayer.awaitPut("/pushNotification",
                () -> SendWearNotification.call(app, "alice@example.com", false), 5000).getDataMap("pn_data");
        assertEquals("alice@example.com", pn.getString("pn_body"));
        // The false passed to SendWearNotification arrives as "pn_dismiss" false.
        assertFalse(pn.getBoolean("pn_dismiss"));
    }

    @Test
    public void phoneWithNoAccountsTellsTheWatchSo() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // With no accounts, the otp answer carries "wear_no_token" set to true.
        DataMap otp = watchAsks(app, "/message_otp", "0", "/otp").getDataMap("otp");
        assertTrue(otp.getBoolean("wear_no_token"));
        assertEquals(1, watchAsks(app, "/message_path", "Communication", "/issuer").getDataMapArrayList("token").size());
    }

    /**
     * Polls every 20 ms for up to 5000 ms of counted sleep, idling the main looper each round so
     * UI updates posted from background threads are applied.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int waited = 0; !done.getAsBoolean(); waited += 20) {
            assertTrue("timed out", waited < 5000);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * The Config swaps in WearApplication, so the provided context and the activities below belong
     * to the watch app.
     */
    @Test
    @Config(application = WearApplication.class)
    public void watchShowsThePhonesAccountsCodeAndPushNotice() throws Exception {
        Context watch = ApplicationProvider.getApplicationContext();
        // The data layer holds what the phone's senders put there.
        List<Token> phone = Arrays.asList(new Token(HOTP, true), new Token(TOTP, true));
        // Each put is awaited before the next, so the data layer holds all three items before the
        // dashboard starts.
        WearDataLayer.awaitPut("/issuer", () -> new TokenSyncThread(watch, phone).start(), 5000);
        // Captures the code the watch must later show from the phone sender's answer for position
        // 1.
        String code = WearDataLayer.awaitPut("/otp", () -> new OtpSyncThread(watch, 1, phone).start(), 5000)
                .getDataMap("otp").getString("otpcode");
        WearDataLayer.awaitPut("/pushNotification", () -> SendWearNotification.call(watch, "alice@example.com", false), 5000);

        // The dashboard asks the phone for its accounts and lists them.
        WearDashBoardWearActivity dashboard = Robolectric.buildActivity(WearDashBoardWearActivity.class).setup().get();
        RecyclerView list = dashboard.findViewById(R.id.recycler_view);
        // Waits for both the adapter count and the laid-out children, so getChildAt(1) exists.
        await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        TextView mail = list.getChildAt(1).findViewById(R.id.issuer);
        assertEquals("Bank", ((TextView) list.getChildAt(0).findViewById(R.id.issuer)).getText().toString());
        assertEquals("Mail", mail.getText().toString());

        // The push notice held for the watch opens the notification screen.
        Intent notice = Shadows.shadowOf(dashboard).getNextStartedActivity();
        WearNotificationActivity notification = Robolectric.buildActivity(WearNotificationActivity.class, notice).setup().get();
        assertEquals("alice@example.com is attempting to sign into ID.me",
                ((TextView) notification.findViewById(R.id.details)).getText().toString());

        // The time-based account's code with its countdown.
        mail.performClick();
        Intent detail = Shadows.shadowOf(dashboard).getNextStartedActivity();
        WearOtpDetailsActivity details = Robolectric.buildActivity(WearOtpDetailsActivity.class, detail).setup().get();
        TextView shown = details.findViewById(R.id.code);
        await(() -> shown.getText().length() > 0);
        // The screen groups the six digits with trailing spaces, e.g. 755224 shows as "755 224 ".
        assertEquals(code.substring(0, 3) + " " + code.substring(3) + " ", shown.getText().toString());
        assertEquals("Mail", ((TextView) details.findViewById(R.id.issuerName)).getText().toString());
        CircularProgressView countdown = details.findViewById(R.id.counterProgressBar);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // The countdown runs on (a period's end asks the phone again): it shows the part of the period left.
        for (int ms = 0; ms < 5000 && countdown.getProgress() == 0; ms += 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue("progress " + countdown.getProgress(), countdown.getProgress() > 0 && countdown.getProgress() <= 100);
    }
}
