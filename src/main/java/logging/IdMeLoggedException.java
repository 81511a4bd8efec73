/*
 * Checked exception that carries only a message, so a log call made without a throwable still has
 * an exception to record.
 */
package logging;

/**
 * Recorded in place of a throwable when a warning or error is logged without one.
 */
public class IdMeLoggedException extends Exception {
    public IdMeLoggedException(String message) {
        super(message);
    }
}
