/*
 * One-method interface for anything that can be released by calling unsubscribe.
 */
package subscription

/**
 * Something BaseActivity can release when its screen pauses or stops.
 */
interface Subscription {
    fun unsubscribe()
}
