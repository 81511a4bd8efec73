package ge

import kotlinx.coroutines.Delay as DelaySupport
import kotlinx.coroutines.MainCoroutineDispatcher as DispatcherBase
import kotlin.jvm.internal.DefaultConstructorMarker as ConstructorMarker

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
abstract class AbstractWorker : DispatcherBase, DelaySupport {
    constructor() : super()
    /**
     * The marker is ignored, so both constructors reach the same superclass constructor.
     */
    constructor(marker: ConstructorMarker?) : super()
}
