package app.util.callable

import kotlin.Function as Task

/**
 * Combines a result callable with Task for the same result type.
 */
interface CallableTask<R> : ResultCallable<R>, Task<R>
