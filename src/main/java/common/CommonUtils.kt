/*
 * Groups unrelated static helpers: coroutine continuation creation and interception,
 * undelivered-element error handling, URL opening, fragment replacement, collection-to-array
 * copying, lenient formatting, a lazily created cache lookup, and equality and UTF-8 byte checks.
 * Every helper is @JvmStatic and every companion field is @JvmField, so Java reaches them as plain
 * statics. Both array copiers grow through computeArrayListCapacity, and lenientFormat relies on
 * lenientToString. The file-level suppression lets the code reference library members that are not
 * public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import browser.IntentFactory
import java.util.logging.Level
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.internal.UndeliveredElementException
import me.id.auth.R

class CommonUtils : y6.f_2, x4.c2_2 {

    override fun a(): Any? {
        return k4.da_2.b.a().H()
    }

    override fun d(container: y6.c_2): Any? {
        (container as y6.u_2).a(v8.h_2::class.java)
        return t8.a_2()
    }

    companion object {
        @JvmField
        var serviceCache: m4.qa_2? = null
        @JvmField
        var settings: b0.f_2? = null
        @JvmField
        val secondary: CommonUtils = CommonUtils()
        @JvmField
        val primary: CommonUtils = CommonUtils()
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        /**
         * Folds a handler failure into one exception. With no prior exception, or one caused by
         * the same throwable, it returns a new UndeliveredElementException wrapping it. Otherwise
         * it adds the throwable as suppressed to the prior one and returns that. A handler that
         * finishes normally leaves the input, possibly null, unchanged.
         */
        @JvmStatic
        fun invokeUndeliveredHandler(
            handler: (Any?) -> Unit,
            element: Any?,
            exception: UndeliveredElementException?
        ): UndeliveredElementException? {
            try {
                handler(element)
            } catch (e: Throwable) {
                if (exception == null || exception.cause === e) {
                    return UndeliveredElementException("Exception in undelivered element handler for " + element, e)
                }
                exception.addSuppressed(e)
            }
            return exception
        }

        /**
         * A BaseContinuationImpl block, the form compiled suspend lambdas take, builds its own
         * continuation through create. Any other function is wrapped in CoroutineWrapper when the
         * completion context is empty and in CoroutineWrapperWithContext otherwise. No interceptor
         * is applied here.
         */
        @JvmStatic
        fun createUnintercepted(
            block: Function2<Any?, Continuation<Any?>, Any?>,
            receiver: Any?,
            completion: Continuation<Any?>
        ): Continuation<Unit> {
            val result: Continuation<Unit>
            if (block is BaseContinuationImpl) {
                result = block.create(receiver, completion)
            } else {
                val context = completion.context
                result = if (context === EmptyCoroutineContext) CoroutineWrapper(completion, block, receiver) else CoroutineWrapperWithContext(completion, context, block, receiver)
            }
            return result
        }

        /**
         * Returns the continuation wrapped by the context's interceptor, created once and cached
         * on the continuation itself.
         */
        @JvmStatic
        fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> {
            var result = continuation
            // Only ContinuationImpl supports the cached interception; any other continuation is
            // returned unchanged.
            if (result is ContinuationImpl) {
                result = result.intercepted()
            }
            return result
        }

        /**
         * Tries the IntentFactory intent first. If no activity takes it, logs and retries with a
         * plain ACTION_VIEW intent, showing a long toast if that fails too. Returns false after
         * the first intent starts and null on both fallback paths.
         */
        @JvmStatic
        fun openUrl(context: Activity, url: String?): Boolean? {
            try {
                val customTabIntentFactory = IntentFactory.create(context, url)
                customTabIntentFactory.intent.setData(Uri.parse(url))
                ContextCompat.startActivity(context, customTabIntentFactory.intent, null)
                return false
            } catch (e: ActivityNotFoundException) {
                eh.a_2.h(e, "There isn't an available browser to handle the url %s", url)
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e1: ActivityNotFoundException) {
                    Toast.makeText(context.getBaseContext(), R.string.error_please_install_a_browser, Toast.LENGTH_LONG).show()
                    return null
                }
                return null
            }
        }

        @JvmStatic
        fun replaceFragment(activity: AppCompatActivity, fragment: Fragment, TAG: String?, addToBackStack: Boolean) {
            try {
                val fragmentManager: FragmentManager = activity.supportFragmentManager
                val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.container, fragment, TAG)
                if (addToBackStack) {
                    fragmentTransaction.addToBackStack(TAG).commit()
                } else {
                    fragmentTransaction.commit()
                }
            } catch (e: Exception) {
                // Fragment context is null while unattached, so the logged container name can be
                // null.
                eh.a_2.d(e, "error replacing fragment name: %s id: %s", fragment.javaClass.simpleName, fragment.context?.resources?.getResourceName(R.id.container))
            }
        }

        /**
         * Sizes the array from c.size but lets the iterator decide the count. If size says 4 but
         * the iterator gives 6, the array fills at i = 4 and grows to 13 ushr 1 = 6, then returns
         * full. If the iterator gives 3, the array is trimmed to 3.
         */
        @JvmStatic
        fun toArray(c: Collection<*>): Array<Any?> {
            val size = c.size
            if (size == 0) {
                return EMPTY_ARRAY
            }
            var i = 0
            var result: Array<Any?>
            val iterator = c.iterator()
            if (!iterator.hasNext()) {
                return EMPTY_ARRAY
            }
            result = arrayOfNulls(size)
            while (true) {
                result[i++] = iterator.next()
                if (i == result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    val newCapacity: Int = computeArrayListCapacity(i)
                    result = java.util.Arrays.copyOf(result, newCapacity)
                } else if (!iterator.hasNext()) {
                    return java.util.Arrays.copyOf(result, i)
                }
            }
        }

        // Grows the array by about half, capped just below Int.MAX_VALUE.
        private fun computeArrayListCapacity(arraySize: Int): Int {
            // The multiply can overflow, but ushr reads the sum as unsigned, so halving stays
            // right until 3 * arraySize + 1 passes 2^32. After that the result drops to arraySize
            // or below and the branch below takes over. With arraySize 10 this gives 31 ushr 1 =
            // 15.
            var newCapacity = (arraySize * 3 + 1) ushr 1
            if (newCapacity <= arraySize) {
                if (arraySize >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                newCapacity = Int.MAX_VALUE - 2
            }
            return newCapacity
        }

        /**
         * Fills dst when it is large enough, otherwise a reflectively created array with dst's
         * component type, so the result keeps dst's runtime type. Spare room gets a null right
         * after the last element, which for an empty collection is dst[0]. Growth and trimming
         * match toArray.
         */
        @JvmStatic
        fun toArrayInto(collection: Collection<*>, dst: Array<Any?>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                if (dst.size > 0) {
                    dst[0] = null
                }
                return dst
            }
            var i = 0
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                if (dst.size > 0) {
                    dst[0] = null
                }
                return dst
            }
            var result: Array<Any?> = if (size <= dst.size) dst else java.lang.reflect.Array.newInstance(dst.javaClass.componentType, size) as Array<Any?>
            while (true) {
                result[i++] = iterator.next()
                if (i == result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    val newCapacity: Int = computeArrayListCapacity(i)
                    result = java.util.Arrays.copyOf(result, newCapacity)
                } else if (!iterator.hasNext()) {
                    // Only the caller's own array is returned with a null marker; grown or new
                    // arrays are trimmed instead.
                    if (result === dst) {
                        dst[i] = null
                        return dst
                    }
                    return java.util.Arrays.copyOf(result, i)
                }
            }
        }

        @JvmStatic
        fun fromCode(value: Int): Int {
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            val count = values.size
            for (index in 0 until count) {
                val r = values[index]
                if (r - 1 == value) {
                    return r
                }
            }
            return 1
        }

        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            val args = args as Array<Any?>
            var i = 0
            while (i < args.size) {
                args[i] = lenientToString(args[i])
                ++i
            }
            val builder = StringBuilder(template.length + 16 * args.size)
            var templateStart = 0
            i = 0
            while (i < args.size) {
                val placeholderStart: Int = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i++])
                templateStart = placeholderStart + 2
            }
            builder.append(template, templateStart, template.length)
            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        /**
         * A failing toString is logged as a warning and becomes "<Class@hexIdentityHash threw
         * ExceptionClass>". Only Exception is caught; Errors still propagate.
         */
        private fun lenientToString(o: Any?): String {
            if (o == null) {
                return "null"
            }
            return try {
                o.toString()
            } catch (e: Exception) { // Default toString() behavior - see Object.toString()
                val objectToString: String = o.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(o))
                java.util.logging.Logger.getLogger("com.google.common.base.Strings")
                    .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for $objectToString", e)
                ("<" + objectToString + " threw " + e.javaClass.name + ">")
            }
        }

        @JvmStatic
        fun createSettings(feId: String?): m4.ja_2? {
            synchronized(CommonUtils::class.java) {
                // Both required properties are always set here.
                val flags = (1 or 2).toByte()
                if (flags.toInt() != 3) {
                    val builder = StringBuilder()
                    if ((flags.toInt() and 1) == 0) {
                        builder.append(" enableFirelog")
                    }
                    if ((flags.toInt() and 2) == 0) {
                        builder.append(" firelogEventType")
                    }
                    throw IllegalStateException("Missing required properties:" + builder.toString())
                }
                val key = m4.aa_2(feId, true, 1)
                synchronized(CommonUtils::class.java) {
                    if (serviceCache == null) {
                        serviceCache = m4.qa_2()
                    }
                    return serviceCache!!.c(key) as m4.ja_2?
                }
            }
        }

        @JvmStatic
        fun equal(a: Any?, b: Any?): Boolean {
            // Identity is checked first, so two nulls or one reference match without calling
            // equals. A null a with a non-null b is false; otherwise a's equals decides.
            return if (a === b) true else if (a == null) false else a == b
        }

        /**
         * Determines if the given byte is not a UTF-8 character continuation byte.
         */
        @JvmStatic
        fun isNotUtf8Trail(b: Byte): Boolean {
            // UTF-8 continuation bytes 0x80 to 0xBF are -128 to -65 when signed. So 0xC3 (-61)
            // gives true and 0xA9 (-87) gives false.
            return b > -65
        }
    }
}
