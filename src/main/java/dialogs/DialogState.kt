/*
 * One process-wide flag, false until some code sets it.
 */
package dialogs

/**
 * Whether an in-app login request is on screen: while it is, a fetched login event goes to the
 * in-app subscribers instead of a notification.
 */
object DialogState {
    @JvmField
    var isShown = false
}
