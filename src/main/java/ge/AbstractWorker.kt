/*
 * Declares an abstract main-thread coroutine dispatcher that also schedules delays; both
 * constructors call the same no-argument super constructor.
 */
package ge

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.jvm.internal.DefaultConstructorMarker

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
abstract class AbstractWorker : MainCoroutineDispatcher, Delay {
    constructor() : super()
    constructor(marker: DefaultConstructorMarker?) : super()
}
