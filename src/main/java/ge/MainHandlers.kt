/*
 * Creates main-looper handlers whose messages are asynchronous where the platform allows, and
 * holds one worker built on such a handler.
 */
package ge

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlers {
    // Worker bound to the main looper, or null when it cannot be created
    private val main: AbstractWorker? = runCatching {
        HandlerWorker(createMainHandler(Looper.getMainLooper()), null, false)
    }.getOrNull()

    @Volatile private var choreographer: Choreographer? = null

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        // API 28 and later use the createAsync factory, looked up by reflection.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            try {
                // Older versions try the hidden constructor whose last argument, true, marks the
                // handler async.
                val ctor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                )
                ctor.newInstance(looper, null, true)
            } catch (_: NoSuchMethodException) {
                // Without that constructor, a plain synchronous handler is returned.
                @Suppress("DEPRECATION")
                Handler(looper)
            }
        }
    }
}
