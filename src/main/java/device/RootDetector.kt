/*
 * Decides whether the device looks rooted from two local signs: the build tags, and whether an su
 * binary exists at any of a fixed list of paths.
 */
package device

import android.content.Context
import android.os.Build
import java.io.File

/**
 * Local root check used by the splash screen next to the SafetyNet result: a build signed with
 * test keys, or an `su` binary in one of the usual places.
 */
object RootDetector {
    private val SU_PATHS = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"
    )

    @JvmStatic
    fun isRooted(context: Context): Boolean {
        val tags = Build.TAGS
        // Build.TAGS can be null, so it is checked first; any tag string that contains test-keys
        // counts, e.g. "release-keys,test-keys".
        if (tags != null && tags.contains("test-keys")) return true
        // True as soon as one listed path exists; a path the app cannot see counts as absent,
        // because File.exists returns false then.
        return SU_PATHS.any { File(it).exists() }
    }
}
