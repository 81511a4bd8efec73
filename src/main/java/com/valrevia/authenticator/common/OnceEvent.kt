package com.valrevia.authenticator.common

import jonathanfinerty.once.CountChecker
import jonathanfinerty.once.Amount
import jonathanfinerty.once.Once
import java.util.concurrent.TimeUnit

enum class OnceEvent {
    AUTH_LOGIN_APPROVED,
    DYNAMIC_LINK_OPENED,
    LAUNCH_APP_AFTER_ADDING_A_CODE_GENERATOR,

    RATE_APP,

    SHOW_RATE_APP_POPUP;

    /**
     * Whether the event was marked done since the app was installed.
     */
    fun beenDone(): Boolean = Once.beenDone(Once.THIS_APP_INSTALL, name, Amount.moreThan(0))

    /**
     * Lets Once know that the event has occurred.
     */
    fun markDone() {
        // Records the event under its enum name, so renaming a constant loses its stored history.
        Once.markDone(name)
    }

    /**
     * Whether the event has been done in scope [n].
     */
    fun beenDone(n: Int): Boolean = Once.beenDone(n, name, Amount.moreThan(0))

    /**
     * Lets the caller choose how the recorded count is compared with [n].
     */
    fun beenDone(n: Int, countChecker: CountChecker): Boolean = Once.beenDone(n, name, countChecker)

    /**
     * Whether the event has been done within the last [n] units of [timeUnit].
     */
    fun beenDone(timeUnit: TimeUnit, n: Long): Boolean = Once.beenDone(timeUnit, n, name)
}
