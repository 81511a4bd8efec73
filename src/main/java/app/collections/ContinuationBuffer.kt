/*
 * Holds a coroutine context plus two parallel fixed-size arrays, for values and thread context
 * elements, with a counter.
 */
package app.collections

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

class ContinuationBuffer(
    val context: CoroutineContext,
    size: Int
) {
    var count = 0
    val values: Array<Any?> = arrayOfNulls(size)
    val continuations: Array<ThreadContextElement<Any?>?> = arrayOfNulls(size)
}
