package activity.result

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * A contract that starts the given intent and returns the result code and data
 * as an [ActivityResult].
 */
class StartActivityForResult : ActivityResultContract2<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        // The given intent is launched exactly as passed in.
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        // The code and data pass through unparsed, so callers check RESULT_OK themselves.
        return ActivityResult(resultCode, intent)
    }
}
