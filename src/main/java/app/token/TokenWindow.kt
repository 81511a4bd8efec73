/*
 * A linked chain of code windows, each holding a code and its half-open span from validFrom up to
 * validUntil. findAt walks the chain from this window to the one covering a timestamp. currentCode
 * and remainingSeconds use it with the current clock, and periodSeconds gives this window's own
 * length.
 */
package app.token

import com.valrevia.authenticator.exception.InvalidCodeException
import io.sentry.Sentry
import logging.Logger

class TokenWindow constructor(
    val code: String?,
    val validFrom: Long,
    val validUntil: Long
) {
    var next: TokenWindow? = null

    fun findAt(timestamp: Long): TokenWindow? {
        // until excludes validUntil, so a timestamp equal to it belongs to a later window.
        if (timestamp in validFrom until validUntil) return this
        val find = (next ?: return null).findAt(timestamp)
        // A later window with this window's code is reported to Sentry but still returned.
        if (code == find?.code) {
            Sentry.captureException(InvalidCodeException("duplicate code generated"))
        }
        return find
    }

    @Synchronized
    fun currentCode(): String? {
        val instant = System.currentTimeMillis()
        val window: TokenWindow? = findAt(instant)
        if (window == null) {
            val thx = InvalidCodeException("invalid (null) TokenGenerator")
            Logger.report(thx)
            return null
        }
        // A blank code is reported but still returned as it is.
        if (window.code == null || window.code.isBlank()) {
            val thx = InvalidCodeException("null Or blank code generated")
            Logger.report(thx)
        }
        return window.code
    }

    fun remainingSeconds(): Int {
        val instant = System.currentTimeMillis()
        val window = findAt(instant)
        if (window != null) {
            // For example, a window from 0 to 30000 checked at 12500 gives 17500 / 1000 = 17;
            // integer division rounds down.
            return ((window.validUntil - window.validFrom
                    - (instant - window.validFrom)) / 1000).toInt()
        }
        return 0
    }

    fun periodSeconds(): Int {
        return ((validUntil - validFrom) / 1000).toInt()
    }
}
