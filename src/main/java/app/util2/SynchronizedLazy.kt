@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import java.io.Serializable

import kotlin.InitializedLazyImpl

/**
 * Thread-safe lazy value using double-checked locking on itself.
 */
class SynchronizedLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    var initializer: (() -> T)? = initializer
    @Volatile
    var cachedValue: Any?  = androidx.savedstate.d_2.b
    val lock: Any = this

    override val value: T
        get() {
            val _v1 = cachedValue
            // Fast path reads the volatile field once without locking.
            if (_v1 !== androidx.savedstate.d_2.b) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = cachedValue
                // Re-checked under the lock because another thread may have finished first.
                if (_v2 !== androidx.savedstate.d_2.b) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    cachedValue = typedValue
                    // Dropping the initializer releases what it captured; it runs at most once.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = cachedValue !== androidx.savedstate.d_2.b

    override fun toString(): String =
        if (cachedValue !== androidx.savedstate.d_2.b) value.toString() else "Lazy value not initialized yet."

    /**
     * Serializes the computed value instead, forcing initialization first.
     */
    private fun writeReplace(): Any = InitializedLazyImpl(value)
}
