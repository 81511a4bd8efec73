/*
 * Provides a lazy value that is computed at most once across threads, using double-checked locking
 * on the instance itself. The file-level suppression lets it use Kotlin's internal
 * UNINITIALIZED_VALUE marker and InitializedLazyImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import java.io.Serializable

import kotlin.InitializedLazyImpl

class SynchronizedLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    var initializer: (() -> T)? = initializer
    @Volatile
    var cachedValue: Any?  = UNINITIALIZED_VALUE
    val lock: Any = this

    override val value: T
        get() {
            val _v1 = cachedValue
            if (_v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = cachedValue
                if (_v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, cachedValue stays unset and the initializer is
                    // kept, so the next access tries again. On success the initializer is dropped,
                    // which releases whatever it captured.
                    val typedValue = initializer!!()
                    cachedValue = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = cachedValue !== UNINITIALIZED_VALUE

    override fun toString(): String =
        if (cachedValue !== UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."

    /**
     * The object is serialized as an already-initialized lazy, so the value is computed first.
     */
    private fun writeReplace(): Any = InitializedLazyImpl(value)
}
