/*
 * Flow-control contract: request a count of items, or cancel.
 */
package rx.subscriptions;

public interface Subscription {
    void request(long j);

    void cancel();
}
