/*
 * The base contract: call produces a result of type R.
 */
package app.util.callable

interface ResultCallable<R> {
    fun call(): R
}
