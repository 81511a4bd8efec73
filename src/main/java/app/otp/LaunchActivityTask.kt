/*
 * Timer task that starts the intent, adding NEW_TASK so a non-activity context can launch it.
 */
package app.otp

import android.content.Context
import android.content.Intent

import java.util.TimerTask

class LaunchActivityTask(
    private var context: Context,
    private val intent: Intent
) : TimerTask() {

    override fun run() {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
