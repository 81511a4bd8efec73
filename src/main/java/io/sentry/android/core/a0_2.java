/*
 * Timer task that, when it fires, calls the watcher's c with "end", then e's l, and then sets h to
 * false.
 */
package io.sentry.android.core;

import java.util.TimerTask;

public final class a0_2 extends TimerTask {
    public final LifecycleWatcher a;

    public a0_2(LifecycleWatcher lifecycleWatcher) {
        this.a = lifecycleWatcher;
    }

    @Override
    public final void run() {
        this.a.c("end");
        this.a.e.l();
        this.a.h.set(false);
    }
}
