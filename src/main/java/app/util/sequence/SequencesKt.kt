package app.util.sequence

/**
 * Wraps an iterator as a sequence that can be iterated once.
 */
fun <T> Iterator<T>.asSequence(): Sequence<T> = Sequence { this }.constrainOnce()
