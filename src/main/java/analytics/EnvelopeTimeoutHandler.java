/*
 * Logs a Sentry warning through the client's logger when an envelope submission result reports
 * that it did not complete.
 */
package analytics;

import io.sentry.SentryLevel;

import java.util.Objects;

import callback.EnvelopeCallback;
import envelope.EnvelopeResult;
import monitoring.SentryClient;
import transport.EnvelopeTransport.EnvelopeSubmissionListener;

public final class EnvelopeTimeoutHandler implements EnvelopeCallback, EnvelopeSubmissionListener {
    public final Object hub;

    public EnvelopeTimeoutHandler(Object hub) {
        this.hub = hub;
    }

    @Override
    public final void accept(Object result) {
        SentryClient sentryClient = (SentryClient) this.hub;
        EnvelopeResult envelopeResult = (EnvelopeResult) result;
        // With no client this throws NullPointerException before the result is looked at. The
        // result must be an EnvelopeResult, or the cast above throws.
        Objects.requireNonNull(sentryClient);
        if (!envelopeResult.isCompleted()) {
            sentryClient.logger.log(SentryLevel.WARNING, "Timed out waiting for envelope submission.");
        }
    }
}
