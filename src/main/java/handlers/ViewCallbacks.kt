package handlers

import logging.logger

/**
 * Fallbacks run by LoginRequestViewModel.withView when no screen is attached.
 */
object ViewCallbacks {
    /** A network error with no screen to show it is only logged. */
    @JvmField
    val NO_NETWORK = Runnable { logger("network connection error") }
}
