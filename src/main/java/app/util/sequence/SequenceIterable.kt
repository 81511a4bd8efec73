/*
 * Wraps a sequence as an Iterable by delegating iterator().
 */
package app.util.sequence

internal class SequenceIterable(val sequence: Sequence<Any>) : Iterable<Any> {
    override fun iterator(): Iterator<Any> = sequence.iterator()
}
