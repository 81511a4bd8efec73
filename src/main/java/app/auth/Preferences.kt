package app.auth

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * Helper class for the default shared preferences and the stored tokens.
 */
class Preferences(context: Context) {
    val sharedPreferences: SharedPreferences

    init {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun putBoolean(key: String?, value: Boolean) {
        sharedPreferences.edit().apply {
            putBoolean(key, value)
            // commit writes synchronously, while token writes below use apply, which returns
            // before the write reaches disk.
            commit()
        }
    }

    fun getAllTokens(): Map<String, *> = tokenPrefs.all
    /**
     * A null value removes the key.
     */
    fun putToken(key: String, value: String?) {
        tokenPrefs.edit().apply {
            putString(key, value)
            apply()
        }
    }

    /**
     * Tokens live in their own "tokens" file, apart from the default preferences.
     */
    val tokenPrefs: SharedPreferences = context.getSharedPreferences("tokens", Context.MODE_PRIVATE)

    /**
     * Returns the lowest missing non-negative integer key. Keys "0","1","3" give "2", and
     * "0","1","2" give "3". Non-numeric keys count toward the size, so "a","b" give "0".
     */
    fun nextTokenIndex(): String {
        // Get the list of all keys in the tokenPrefs map
        val allKeys = getAllTokens().keys.toList()
        // Check each index below the number of keys
        for (key in 0 until allKeys.size) {
            // If the set of all keys doesn't contain the current int as a key
            if (!allKeys.contains(key.toString())) {
                // Return the current int
                return key.toString()
            }
        }
        // If there are no missing keys in the tokenPrefs map, just take the size.
        return if (!allKeys.contains(allKeys.size.toString())) {
            allKeys.size.toString()
        } else {
            (allKeys.size + 1).toString()
        }
    }

    val isTouchIdEnabled get() = sharedPreferences.getBoolean("touchId", false)

    /**
     * The app has no separate auto-lock setting: the lock follows the "touchId" setting.
     */
    val isAutoLockEnabled get() = isTouchIdEnabled
}
