/*
 * Static logging helpers over Timber; each method passes its arguments on unchanged, so formatting
 * and filtering happen in the planted trees. Several names share one level: d, debug, log and
 * logger write DEBUG; w, warn and logMessage write WARN; e, error, logError, logException and
 * report write ERROR. Through AppLogTree, only the WARN and ERROR calls reach Crashlytics.
 */
package logging

import timber.log.Timber

/**
 * The app's one logging facade; every call goes to Timber and from there to the planted trees.
 */
object Logger {
    /**
     * Until a tree is planted, Timber drops every call; each plant adds one more receiver.
     */
    @JvmStatic
    fun plant(tree: Timber.Tree) = Timber.plant(tree)

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun d(t: Throwable?, message: String?, vararg args: Any?) = Timber.d(t, message, *args)

    @JvmStatic
    fun d(t: Throwable?) = Timber.d(t)

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun debug(t: Throwable?, message: String?, vararg args: Any?) = Timber.d(t, message, *args)

    @JvmStatic
    fun log(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun i(message: String?, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun w(message: String?, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun warn(message: String?, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun warn(t: Throwable?, message: String?, vararg args: Any?) = Timber.w(t, message, *args)

    /**
     * Despite its name, this writes at WARN level.
     */
    @JvmStatic
    fun logMessage(message: String?, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun e(message: String?, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun e(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun error(message: String?, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun error(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun logError(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun logException(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    /**
     * Logs the throwable alone at ERROR, with no message.
     */
    @JvmStatic
    fun report(t: Throwable?) = Timber.e(t)
}

/**
 * Top-level helper that can be called without the Logger object; it logs at DEBUG only.
 */
fun logger(message: String?) = Timber.d(message)

fun logError(t: Throwable?, message: String?) = Timber.e(t, message)
