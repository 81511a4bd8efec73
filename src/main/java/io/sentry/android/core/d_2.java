package io.sentry.android.core;

import io.sentry.SentryLevel;
import io.sentry.SentryOptions;

import telemetry.ScopeCallback;
import telemetry.Transaction;

/**
 * Scope callback that, under the lock on scope.n, passes its transaction to scope.b only when the
 * scope's field b is null.
 */
public final class d_2 implements ScopeCallback {
    public final e_2 a;
    public final Transaction b;

    public d_2(e_2 owner, Transaction transaction) {
        this.a = owner;
        this.b = transaction;
    }

    @Override
    public final void g(io.sentry.f_2 scope) {
        e_2 owner = this.a;
        Transaction transaction2 = this.b;
        synchronized (scope.n) {
            if (scope.b == null) {
                scope.b(transaction2);
            } else {
                // When the scope's field b is already set, the transaction is not passed on, and
                // the debug message is logged only if the owner's c options are present.
                SentryOptions options = owner.c;
                if (options != null) {
                    options.getLogger().log(SentryLevel.DEBUG, "Transaction '%s' won't be bound to the Scope since there's one already in there.", transaction2.getName());
                }
            }
        }
    }
}
