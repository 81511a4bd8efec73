/*
 * Lazily skips the first count elements of another sequence. A further drop folds into one wrapper
 * with the summed count.
 */
package app.util.sequence

internal class DropSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T>, DropTakingSequence<T> {
    
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }
    
    override fun drop(n: Int): Sequence<T> {
        val newCount = count + n
        // If count plus n overflows Int, the drop nests instead. For example, count Int.MAX_VALUE
        // with n 1 does this.
        return if (newCount < 0) DropSequence(this, n)
        else DropSequence(sequence, newCount)
    }
    
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var left = count
        
        // Skips on the first hasNext or next call only, since left then stays zero.
        private fun skipFirst() {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
        }
        
        override fun next(): T {
            skipFirst()
            return iterator.next()
        }
        
        override fun hasNext(): Boolean {
            skipFirst()
            return iterator.hasNext()
        }
    }
}
