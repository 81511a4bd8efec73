package io.sentry.android.core;

import telemetry.ScopeCallback;
import telemetry.Transaction;

/**
 * Scope callback that, while holding the lock on scope.n, calls scope.a() only if scope.b is the
 * same instance as the transaction given at construction.
 */
public final class c_2 implements ScopeCallback {
    public final e_2 a;
    public final Transaction b;

    public c_2(e_2 owner, Transaction transaction) {
        this.a = owner;
        this.b = transaction;
    }

    @Override
    public final void g(io.sentry.f_2 scope) {
        Transaction transaction2 = this.b;
        synchronized (scope.n) {
            if (scope.b == transaction2) {
                scope.a();
            }
        }
    }
}
