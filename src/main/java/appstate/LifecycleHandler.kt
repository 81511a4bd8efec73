/*
 * @Volatile makes a write from any thread visible to later reads.
 */
package appstate

/**
 * Whether the app is in the foreground, kept by the process lifecycle observer.
 */
object LifecycleHandler {
    @Volatile
    @JvmStatic
    var foreground = false
}
