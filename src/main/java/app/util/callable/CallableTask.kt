package app.util.callable

import kotlin.Function

/**
 * Combines a result callable with Function for the same result type.
 */
interface CallableTask<R> : ResultCallable<R>, Function<R>
