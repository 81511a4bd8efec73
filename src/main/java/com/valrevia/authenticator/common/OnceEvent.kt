package com.valrevia.authenticator.common

import md.CountChecker
import md.DefaultCountChecker
import md.OnceTracker
import java.util.concurrent.TimeUnit

enum class OnceEvent {
    AUTH_LOGIN_APPROVED,
    DYNAMIC_LINK_OPENED,
    LAUNCH_APP_AFTER_ADDING_A_CODE_GENERATOR,

    RATE_APP,

    SHOW_RATE_APP_POPUP;

    /**
     * Same as beenDone(0), with the default count checker.
     */
    fun beenDone(): Boolean = OnceTracker.beenDone(0, name, DefaultCountChecker())

    /**
     * Lets OnceTracker know that the event has occurred.
     */
    fun markDone() {
        // Records the event under its enum name, so renaming a constant loses its stored history.
        OnceTracker.markDone(name)
    }

    /**
     * Whether the event has been done in scope [n].
     */
    fun beenDone(n: Int): Boolean = OnceTracker.beenDone(n, name, DefaultCountChecker())

    /**
     * Lets the caller choose how the recorded count is compared with [n].
     */
    fun beenDone(n: Int, countChecker: CountChecker): Boolean = OnceTracker.beenDone(n, name, countChecker)

    /**
     * Whether the event has been done within the last [n] units of [timeUnit].
     */
    fun beenDone(timeUnit: TimeUnit, n: Long): Boolean = OnceTracker.beenDone(timeUnit, n, name)
}
