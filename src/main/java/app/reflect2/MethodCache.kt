/*
 * Holds one process-wide MethodSet of up to three reflected methods; cached starts as null.
 */
package app.reflect2

import java.lang.reflect.Method

object MethodCache {
    val EMPTY = MethodSet(null, null, null)

    var cached: MethodSet? = null

    class MethodSet(
        val first: Method?,
        val second: Method?,
        val third: Method?
    )
}
