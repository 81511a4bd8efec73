/*
 * Tracks consecutive failed responses and decides when the next request may go out. onResponseCode
 * classifies each status code and updates failureCount and nextAllowedTime, which isRequestAllowed
 * then reads; both methods lock the same monitor.
 */
package app.backoff;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.google.firebase.installations.Utils;

public final class RetryBackoff {
    public static final long LONG_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    public static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30);
    public int failureCount;
    public long nextAllowedTime;

    public final Utils clock = Utils.getInstance();

    public final synchronized boolean isRequestAllowed() {
        // A request is allowed when no failure is recorded, or once the clock is strictly past
        // nextAllowedTime.
        return failureCount == 0 || clock.currentTimeInMillis() > nextAllowedTime;
    }

    public final synchronized void onResponseCode(int responseCode) {
        long backoffMillis;
        // Success (2xx), 401 and 404 reset the count and leave nextAllowedTime as it was;
        // isRequestAllowed ignores it while the count is zero.
        if ((responseCode >= 200 && responseCode < 300) || responseCode == 401 || responseCode == 404) {
            synchronized (this) {
                failureCount = 0;
            }
            return;
        } else {
            failureCount++;
            synchronized (this) {
                // Only 429 and 5xx use the exponential delay; every other failing code waits
                // LONG_DELAY_MILLIS.
                boolean longDelay = (responseCode == 429 || (responseCode >= 500 && responseCode < 600))
                        ? false
                        : true;
                if (longDelay) {
                    backoffMillis = LONG_DELAY_MILLIS;
                } else {
                    double exponentialDelay = Math.pow(2, failureCount);
                    Utils clock = this.clock;
                    Objects.requireNonNull(clock);
                    // Example: on the third failure 2^3 = 8 plus a random 0 to 999 gives 8 to
                    // 1007, and the result never exceeds MAX_BACKOFF_MILLIS, 1,800,000.
                    backoffMillis = (long) Math.min(exponentialDelay + (long) (Math.random() * 1000),
                            MAX_BACKOFF_MILLIS);
                }
            }
            nextAllowedTime = clock.currentTimeInMillis() + backoffMillis;
        }
    }
}
