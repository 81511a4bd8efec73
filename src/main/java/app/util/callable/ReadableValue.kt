/*
 * A zero-argument readable value, also a Function0, read through get and exposed as a
 * ReadableSource.
 */
package app.util.callable

import kotlin.jvm.functions.Function0

interface ReadableValue<V> : Value<V>, Function0<V> {
    fun get(): V
    fun asSource(): ReadableSource<V>

    interface ReadableSource<V> : CallableTask<V>, Function0<V>
}
