package ge

import fe.DelaySupport
import fe.DispatcherBase
import yd.ConstructorMarker

abstract class AbstractWorker : DispatcherBase, DelaySupport {
    constructor() : super()
    /**
     * The marker is ignored, so both constructors reach the same superclass constructor.
     */
    constructor(marker: ConstructorMarker?) : super()
}
