/*
 * Timber tree that sends warnings and above to Firebase Crashlytics. It sets priority, tag and
 * message keys, then records the throwable, or an IdMeLoggedException built from the message when
 * no throwable was given. Verbose, debug and info logs end here unsent.
 */
package logging;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;
import java.util.List;

import retrofit2.HttpException;

import timber.log.Timber;

public class AppLogTree extends Timber.Tree {
    private static final String CRASHLYTICS_KEY_PRIORITY = "priority";
    private static final String CRASHLYTICS_KEY_TAG = "tag";
    private static final String CRASHLYTICS_KEY_MESSAGE = "message";

    /**
     * Only these three priorities go through; VERBOSE, DEBUG and INFO return early.
     */
    private static final List<Integer> LOG_PRIORITIES = Arrays.asList(Log.WARN, Log.ERROR, Log.ASSERT);

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (!LOG_PRIORITIES.contains(priority)) {
            return;
        }

        // The keys are set before recordException so that they go with that report; a null tag is
        // stored as an empty string.
        FirebaseCrashlytics.getInstance().setCustomKey(CRASHLYTICS_KEY_PRIORITY, priority);
        FirebaseCrashlytics.getInstance().setCustomKey(CRASHLYTICS_KEY_TAG, tag == null ? "" : tag);

        // For a Retrofit HttpException, the stored message also names the request method, the URL
        // and the HTTP status.
        if (t instanceof HttpException) {
            HttpException exception = (HttpException) t;
          // E.g. the message "load failed" with a 404 on a GET becomes "load failed. Additional
          // info: (HTTP) request to 'GET url' has failed with status '404 Not Found'".
          String errorMessage = String.format("%s. Additional info: (HTTP) request to '%s %s' has failed with status '%d %s'",
                    message,
                    exception.response().raw().request().method(),
                    exception.response().raw().request().url().toString(),
                    exception.code(),
                    exception.message()
            );

            FirebaseCrashlytics.getInstance().setCustomKey(CRASHLYTICS_KEY_MESSAGE, errorMessage);
        } else {
            FirebaseCrashlytics.getInstance().setCustomKey(CRASHLYTICS_KEY_MESSAGE, message);
        }

        // With no throwable, the message is wrapped in an exception, so Crashlytics still gets a
        // report with a stack trace from this call.
        FirebaseCrashlytics.getInstance().recordException(t == null ? new IdMeLoggedException(message) : t);
    }
}
