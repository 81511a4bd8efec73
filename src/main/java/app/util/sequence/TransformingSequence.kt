/*
 * Lazily maps each element through transformer, calling it once per next(), never in hasNext().
 */
package app.util.sequence

internal class TransformingSequence<T, R>(val sequence: Sequence<T>, val transformer: (T) -> R) : Sequence<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        private val iterator = sequence.iterator()

        override fun next(): R = transformer(iterator.next())

        override fun hasNext(): Boolean = iterator.hasNext()
    }
}
