/*
 * Single query for whether a result was cancelled.
 */
package app.state;

public interface EnvelopeResult {
    boolean isCancelled();
}
