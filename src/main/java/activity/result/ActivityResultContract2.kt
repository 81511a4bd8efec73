package activity.result

import android.content.Context
import android.content.Intent

/**
 * A contract specifying that an activity can be called with an input of type [I]
 * and produce an output of type [O].
 */
abstract class ActivityResultContract2<I, O> {

    /**
     * Creates the intent used to start an activity for the given input.
     *
     * @param context to be used to create intent.
     * @param input an input of type [I] used to create an intent.
     * @return intent to start an activity.
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Converts an activity result to [O].
     *
     * @param resultCode the result code of the activity.
     * @param intent the result data of the activity.
     * @return parsed output
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * An optional method that can provide the output for the given input without launching
     * an activity.
     *
     * The default implementation of this method returns `null`.
     *
     * @param context that can be used to resolve permissions, etc.
     * @param input input for the contract
     *
     * @return a non-null [SynchronousResult] object that wraps an output if this contract can
     * determine the output without actually launching another activity, null otherwise.
     */
    open fun getSynchronousResult(
        context: Context,
        input: I
    ) : SynchronousResult<O>? {
        // Null tells the caller to launch the activity. Subclasses override this to answer without
        // launching.
        return null
    }

    /**
     * A wrapper for value of type [T] that is returned from [getSynchronousResult].
     *
     * This provides a way for returning nullable outputs from [getSynchronousResult]
     * where `null` represents that no synchronous result is available.
     *
     * @param T The type of result returned.
     */
    class SynchronousResult<T> (val value: T)
}
