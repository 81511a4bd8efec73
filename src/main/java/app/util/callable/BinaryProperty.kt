/*
 * A two-argument value that is also a Function2, with a BinarySource view through asSource.
 */
package app.util.callable

import kotlin.jvm.functions.Function2

interface BinaryProperty<D, E, V> : Value<V>, Function2<D, E, V> {
    fun asSource(): BinarySource<D, E, V>

    interface BinarySource<D, E, V> : CallableTask<V>, Function2<D, E, V>
}
