/*
 * A one-argument value, also a Function1, read through get(t) and exposed as a UnarySource.
 */
package app.util.callable

import kotlin.jvm.functions.Function1

interface UnaryProperty<T, V> : Value<V>, Function1<T, V> {
    fun get(t: T): V
    fun asSource(): UnarySource<T, V>

    interface UnarySource<T, V> : CallableTask<V>, Function1<T, V>
}
