/*
 * Implements the permission-request contract. createIntent wraps the requested permission names in
 * an intent. getSynchronousResult answers without launching anything when nothing is requested or
 * every permission is already held, and returns null otherwise. parseResult turns the returned
 * names and grant codes into a map from name to granted flag.
 */
package activity.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * A contract to request multiple permissions.
 *
 * Callers should be prepared to handle cases where some, none, or all permissions have been
 * granted (or denied).
 */
class RequestMultiplePermissions : ActivityResultContract2<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {
    companion object RequestPermissionsIntent {
        /**
         * Builds the request intent without needing a Context. parseResult reads the permission
         * names back from the same extra key.
         */
        fun createIntent(input: Array<String>) = Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return RequestPermissionsIntent.createIntent(input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request yields an empty map at once, so no activity is launched.
        if (input

                .isEmpty()) return SynchronousResult(emptyMap())
        // LinkedHashMap keeps the results in input order.
        val permissions: MutableMap<String, Boolean> = LinkedHashMap()
        var allGranted = true
        for (permission in input) {
            val isGranted: Boolean = ContextCompat.checkSelfPermission(context, permission) ==
                    PackageManager.PERMISSION_GRANTED
            permissions[permission] = isGranted
            if (!isGranted) {
                allGranted = false
                // Stops at the first denied permission. The partial map is then dropped because
                // null is returned.
                break
            }
        }
        return if (allGranted) {
            // Short circuit if we have permission and skip the request
            SynchronousResult(permissions)
        } else null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK) {
            return emptyMap()
        }
        if (intent == null) {
            return emptyMap()
        }
        val permissions: Array<String?>? = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults: IntArray? = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        // If either array is missing, the result is an empty map rather than an error.
        if ((grantResults == null) || (permissions == null)) {
            return emptyMap()
        }

        val readResults = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        // zip pairs by position and stops at the shorter list. For example, names [A, B] with
        // codes [GRANTED, DENIED] give {A=true, B=false}. A repeated name keeps its last value in
        // toMap.
        val finalResults: List<Pair<String, Boolean>> = permissions.filterNotNull().zip(readResults)
        return finalResults.toMap()
    }
}
