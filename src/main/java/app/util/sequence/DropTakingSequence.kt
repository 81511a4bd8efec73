/*
 * A member drop(n) here takes precedence over the standard library's drop extension.
 */
package app.util.sequence

/**
 * A sequence that can fold a further drop into itself (the members DropSequence overrides).
 */
internal interface DropTakingSequence<T> : Sequence<T> {
    fun drop(n: Int): Sequence<T>
}
