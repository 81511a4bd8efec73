package app.util.callable

import app.util2.Task

/**
 * Combines a result callable with Task for the same result type.
 */
interface CallableTask<R> : ResultCallable<R>, Task<R>
