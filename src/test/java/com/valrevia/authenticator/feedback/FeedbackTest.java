/*
 * Exercises the feedback form end to end under Robolectric, against an AuthServer started for each
 * test, and reads what was sent from the server's request log. The form is opened from the menu
 * for a result, filled with fill, and sent. The result is then passed back to the menu so its
 * thank-you fragment can be checked. Validation is judged only by whether the send button is
 * enabled. Error paths are driven by having the server fail the next request, or by stopping it.
 */
package com.valrevia.authenticator.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrevia.authenticator.AuthenticatorApplication;
import com.valrevia.authenticator.ui.feedback.FeedbackActivity;
import com.valrevia.authenticator.ui.menu.MenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

import me.id.auth.R;
import stubs.server.AuthServer;

/**
 * Send feedback, from the menu to the sign-in server stand-in and back: the form's validation,
 * the request the app builds (body and headers), the thank-you dialog and the error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private AuthServer server;

    @Before
    public void startServer() throws Exception {
        server = new AuthServer(8089).start();
    }

    @After
    public void stopServer() {
        // failedCallsShowTheAppsError stops the server itself and clears the field, so this check
        // avoids stopping it a second time.
        if (server != null) server.stop();
    }

    @Test
    public void filledFormFromTheMenuReachesTheServerAndThanks() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.feedbackText).performClick();
        ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
        // The menu must start the form for a result with request code 1007.
        assertEquals(1007, started.requestCode);
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class, started.intent).setup().get();

        // Spinner position 2 is the subject that the body later shows as "Problem with codes".
        fill(screen, 2, "ann@example.com", "Codes drift after a restart");
        assertTrue(screen.findViewById(R.id.confirmButton).isEnabled());
        screen.findViewById(R.id.confirmButton).performClick();
        // Sending finishes the screen once the request succeeds, and that is what this waits for.
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // The last log entry is the request just sent. 204 is the status the server returned.
        AuthServer.LogEntry sent = last(server.log());
        assertEquals("POST /feedback 204", sent.method + " " + sent.path + " " + sent.status);
        JsonObject body = JsonParser.parseString(sent.body).getAsJsonObject();
        assertEquals("ann@example.com", body.get("email").getAsString());
        assertEquals("Problem with codes", body.get("subject").getAsString());
        assertEquals("Codes drift after a restart", body.get("description").getAsString());
        // details is itself a JSON string, so it is parsed a second time to read platform.
        assertEquals("Android", JsonParser.parseString(body.get("details").getAsString()).getAsJsonObject().get("platform").getAsString());
        // RequestInterceptor's headers, through ApiInterceptor, as the server got them.
        String androidId = Settings.Secure.getString(screen.getContentResolver(), Settings.Secure.ANDROID_ID);
        assertEquals(androidId, sent.headers.get("X-Device-UUID"));
        assertEquals(((AuthenticatorApplication) screen.getApplication()).getAndroidId(), sent.headers.get("Firebase-Installation-ID"));
        assertEquals("AUTHN", sent.headers.get("X-Device-Name"));
        // A new correlation id comes with each request, so only its length is checked.
        assertEquals(36, sent.headers.get("Request-Correlation-ID").length());

        // Hands the form's result back to the menu, as Android would on return. The idle lets the
        // menu show its fragment before the lookup.
        shadowOf(menu).receiveResult(started.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertNotNull(menu.getSupportFragmentManager().findFragmentByTag("FeedbackDialogFragment"));
    }

    @Test
    public void emptyOrMalformedFieldsHoldTheSendBack() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TextView send = screen.findViewById(R.id.confirmButton);
        // The empty form starts with send disabled.
        assertFalse(send.isEnabled());
        fill(screen, 1, "ann@example.com", "Hello");
        // Each later fill changes one field from this valid set, so each disabled check traces to
        // that field alone: an address without a dot, an empty description, and subject position
        // 0.
        assertTrue(send.isEnabled());
        fill(screen, 1, "ann@example", "Hello");
        assertFalse(send.isEnabled());
        fill(screen, 1, "ann@example.com", "");
        assertFalse(send.isEnabled());
        fill(screen, 0, "ann@example.com", "Hello");
        assertFalse(send.isEnabled());
        // An empty log shows that no request was ever sent.
        assertTrue(server.log().isEmpty());
    }

    @Test
    public void failedCallsShowTheAppsError() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        fill(screen, 3, "ann@example.com", "Hello");
        TextView send = screen.findViewById(R.id.confirmButton);

        // An HTTP error shows the server's message.
        server.failNext("POST", "feedback", 500, "FB-500", "Feedback is closed today", 1);
        send.performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Feedback is closed today", shadowOf(dialog).getMessage().toString());
        assertFalse(screen.isFinishing());
        // Dismisses the error before the next case.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // A 422 is only read, as the code says: no dialog, the screen stays.
        ShadowAlertDialog.reset();
        server.failNext("POST", "feedback", 422, "FB-422", "Bad form", 1);
        send.performClick();
        // With no dialog to wait for, the wait ends when the second request is in the log and the
        // view model's loading flag is back to false.
        await(() -> server.log().size() == 2 && !screen.getFeedbackBinding().getViewModel().mIsLoading.get());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(screen.isFinishing());

        // No server: the network error.
        server.stop();
        // Cleared so stopServer does not stop it again.
        server = null;
        send.performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Network Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(screen.isFinishing());
    }

    private static void fill(FeedbackActivity screen, int subject, String email, String description) {
        ((Spinner) screen.findViewById(R.id.spinner1)).setSelection(subject);
        // Lets the spinner's selection callback, which is posted, run before the text fields
        // change.
        ShadowLooper.idleMainLooper();
        TextView emailField = screen.findViewById(R.id.emailEt);
        emailField.setText(email);
        // The description field, which has no id, follows the e-mail field.
        ViewGroup form = (ViewGroup) emailField.getParent();
        ((TextView) form.getChildAt(form.indexOfChild(emailField) + 1)).setText(description);
        // Lets any work posted by the text changes run before callers check the button.
        ShadowLooper.idleMainLooper();
    }

    private static void await(BooleanSupplier done) {
        // 100 rounds of 50 ms allow up to 5 s.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Turned into an AssertionError so the helper needs no throws clause, and an
                // interrupted wait fails the test.
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T> T last(List<T> list) {
        // Throws on an empty list, which fails the test when nothing was logged.
        return list.get(list.size() - 1);
    }
}
