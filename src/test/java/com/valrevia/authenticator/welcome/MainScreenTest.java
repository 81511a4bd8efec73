/*
 * Tests the main screen over the real encrypted TokenRepository. store() clears the application's
 * repository and adds accounts from URIs, and openList() rebuilds WelcomeActivity and returns its
 * list. restarted() builds a second repository from the graph's preferences and Gson and loads it,
 * showing only what was persisted. Row gestures are raw MotionEvents sent to the decor view, with
 * the list drawn between moves. The instrumented packages make the token code see Robolectric's
 * SystemClock, which the fixed-time test relies on.
 */
package com.valrevia.authenticator.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.valrevia.authenticator.AuthenticatorApplication;
import com.valrevia.authenticator.token.Token;
import com.valrevia.authenticator.ui.edit_account.EditAccountActivity;
import com.valrevia.authenticator.ui.welcome.RecyclerItemTouchHelper;
import com.valrevia.authenticator.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.auth.Preferences;
import app.di.AppComponentImpl;
import app.base.TokenEncryptor;
import app.token.TokenRepository;
import me.id.auth.R;
import otp.DialogState;

/**
 * The main screen: the code list over the encrypted token store, and its copy, next-code, edit and
 * delete paths. A restart is a new TokenRepository loading the same preferences, as the graph
 * builds it, and a relaunched main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.valrevia.authenticator.token", "app.token"})
public class MainScreenTest {
    // RFC 4226 / RFC 6238 seed "12345678901234567890" in Base32.
    private static final String SEED = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ";

    private final AuthenticatorApplication app = ApplicationProvider.getApplicationContext();
    // Kept across openList calls so the previous screen can be torn down before a new one is
    // built.
    private ActivityController<WelcomeActivity> controller;

    private TokenRepository store(String... uris) throws Exception {
        // Clears the in-memory list first so accounts from an earlier test do not shift row
        // positions, and runs TokenEncryptor setup before any createToken.
        app.tokenPersistence.getTokens().clear();
        new TokenEncryptor().setup();
        for (String uri : uris) app.tokenPersistence.createToken(DialogState.parseUri(uri));
        return app.tokenPersistence;
    }

    /** A restart: a new repository over the same preferences, loading what was stored. */
    private TokenRepository restarted() {
        AppComponentImpl graph = (AppComponentImpl) app.generatedComponent();
        // Loads only from storage, so it shows what was persisted rather than
        // app.tokenPersistence's in-memory list.
        TokenRepository repository = new TokenRepository(graph.preferences.get(), graph.gson.get(), new TokenEncryptor());
        repository.load();
        return repository;
    }

    private RecyclerView openList() {
        // Pauses, stops and destroys any previous activity, so only one main screen is alive.
        if (controller != null) controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        RecyclerView list = controller.get().findViewById(R.id.accountsRecylerView);
        assertNotNull(list);
        return list;
    }

    private static TextView text(RecyclerView list, int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    /** Touches the screen at window coordinates, as a finger would. */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both "now"; the last argument is the meta state.
        controller.get().getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Swipes a row to the left to uncover its buttons, then taps the button at that slot (0 = rightmost). */
    private void swipeAndTap(RecyclerView list, int row, int slot) {
        int[] at = new int[2];
        list.getChildAt(row).getLocationInWindow(at);
        // y is the row's vertical centre in window coordinates, and right is the list's right
        // edge, with touches starting 5 px inside it.
        float y = at[1] + list.getChildAt(row).getHeight() / 2f;
        float right = at[0] + list.getWidth();
        Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        touch(MotionEvent.ACTION_DOWN, right - 5, y);
        // Ten moves of a tenth of the list width each carry the finger to the left edge, and the
        // list is drawn after each move so the row's drawing follows the swipe.
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, right - 5 - i * list.getWidth() / 10f, y);
            list.draw(canvas);
        }
        // Lifting near the left edge ends the swipe, and a one-second idle lets it settle.
        touch(MotionEvent.ACTION_UP, at[0] + 5, y);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.draw(canvas);
        // Slot 0 taps 5 px inside the right edge and slot 1 one BUTTON_WIDTH further left; below,
        // slot 1 is edit and slot 0 is delete.
        float x = right - 5 - slot * RecyclerItemTouchHelper.BUTTON_WIDTH;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void rowsShowTheRfcCodesOfTheStoredAccountsAfterARestart() throws Exception {
        // 1234567890 s falls exactly on a step start (41152263 × 30), giving RFC value 89005924
        // for eight digits.
        SystemClock.setCurrentTimeMillis(1234567890_000L);
        store("otpauth://hotp/Example:alice@example.com?secret=" + SEED + "&counter=0",
                "otpauth://totp/ACME:bob?secret=" + SEED + "&digits=8");
        // The raw stored values must not contain the account name in plain text.
        String stored = String.valueOf(new Preferences(app).getAllTokens().values());
        assertFalse(stored, stored.contains("alice"));
        // load() re-reads storage, so the screen shows what was persisted.
        app.tokenPersistence.load();

        RecyclerView list = openList();
        assertEquals(2, list.getChildCount());
        assertEquals("Example", text(list, 0, R.id.title).getText().toString());
        assertEquals("alice@example.com", text(list, 0, R.id.accountName).getText().toString());
        // HOTP counter 0 is shown grouped with a trailing space.
        assertEquals("755 224 ", text(list, 0, R.id.code).getText().toString());
        assertEquals("ACME", text(list, 1, R.id.title).getText().toString());
        assertEquals("bob", text(list, 1, R.id.accountName).getText().toString());
        // RFC 6238 at 1234567890 s, the start of a 30 s window.
        assertEquals("890 059 24", text(list, 1, R.id.code).getText().toString().trim());
        int left = Integer.parseInt(text(list, 1, R.id.count).getText().toString());
        // The time sits on a step start, so 30 s remain; the lower bound of 28 allows for time
        // spent building the screen.
        assertTrue("seconds left " + left, left >= 28 && left <= 30);
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.dateAddedLayout).getVisibility());

        // The date each account was added shows once its setting is on.
        new Preferences(app).putBoolean("date_added_option", true);
        list = openList();
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.dateAddedLayout).getVisibility());
        // The fixed clock falls in 2009, so the added date ends with that year.
        assertTrue(text(list, 1, R.id.date).getText().toString().endsWith("2009"));
    }

    @Test
    public void copyNextCodeEditAndDeleteChangeTheScreenAndTheStore() throws Exception {
        store("otpauth://hotp/Example:alice@example.com?secret=" + SEED + "&counter=0",
                "otpauth://totp/ACME:bob?secret=" + SEED);
        RecyclerView list = openList();

        text(list, 0, R.id.code).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clicking the code copies the digits without spaces, and the code layout stays visible.
        assertEquals("755224", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.passcodeLayout).getVisibility());

        list.getChildAt(0).findViewById(R.id.hotpRefreshIcon).performClick();
        // Besides the countdown, the idle lets the row's refresh run before the next code is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the row's countdown ticks on
        assertEquals("287 082 ", text(list, 0, R.id.code).getText().toString());
        // The next-code click stores counter 1 at once; restarted() reads it back from storage.
        assertEquals(1L, restarted().getToken(0).getCounter());

        swipeAndTap(list, 0, 1);
        Intent edit = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(EditAccountActivity.class.getName(), edit.getComponent().getClassName());
        ActivityController<EditAccountActivity> editor = Robolectric.buildActivity(EditAccountActivity.class, edit).setup();
        ((TextView) editor.get().findViewById(R.id.issuerEditET)).setText("Example Corp");
        ((TextView) editor.get().findViewById(R.id.accountNameEditET)).setText("alice@corp.example");
        ((View) editor.get().findViewById(R.id.done).getParent()).performClick();
        // Saving finishes with RESULT_OK. The reload shows the new issuer while the counter stays
        // 1.
        assertTrue(editor.get().isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(editor.get()).getResultCode());
        TokenRepository reloaded = restarted();
        assertEquals(2, reloaded.getTokenCount());
        assertEquals("Example Corp", reloaded.getToken(0).getIssuer());
        assertEquals(1L, reloaded.getToken(0).getCounter());
        list = openList();
        assertEquals("Example Corp", text(list, 0, R.id.title).getText().toString());
        assertEquals("alice@corp.example", text(list, 0, R.id.accountName).getText().toString());

        // Delete on row 1 asks through a dialog before removing the account.
        swipeAndTap(list, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteBtn).performClick();
        ShadowLooper.idleMainLooper();
        // The adapter count drops at once, and a restarted repository confirms that only the
        // edited account remains.
        assertEquals(1, list.getAdapter().getItemCount());
        reloaded = restarted();
        assertEquals(1, reloaded.getTokenCount());
        assertEquals("Example Corp", reloaded.getToken(0).getIssuer());
    }
}
