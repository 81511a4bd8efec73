/*
 * Parses an XML defaults resource once, when constructed, into a string map and serves typed
 * settings from it. Numeric getters all go through getDouble and truncate to Int, so a missing or
 * malformed value reads as 0. The boolean getter matches the raw string against a set of truthy
 * words. Nothing is fetched or refreshed later, so the values stay fixed for the instance's
 * lifetime.
 */
package app.core

import android.util.Log
import com.valrevia.authenticator.AuthenticatorApplication
import me.id.auth.R
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

/**
 * Remote configuration values. Remote Config is not fetched in this build: the values are the
 * defaults of the XML resource remote_config_defaults, loaded at construction.
 */
class RemoteConfigManager {
    /**
     * The default configuration read from the XML, key to text value.
     */
    val defaultsMap = HashMap<String, String>()

    init {
        // The !! throws a NullPointerException if the application instance is not yet set, so this
        // class must be constructed after the application exists.
        val context = AuthenticatorApplication.instance!!

        // Parser state shared across events. prevTag is the tag just opened; entryKey and
        // entryValue collect one entry and are reset at its end tag.
        var prevTag: String? = null
        var entryKey: String? = null
        var entryValue: String? = null

        // Read the defaults XML and store the default configuration as a map. On a parse error the
        // loop stops, but entries read before it stay in defaultsMap.
        try {
            val resources = context.resources
            // Missing resources leave defaultsMap empty.
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                var xmlParser = resources.getXml(R.xml.remote_config_defaults)
                var eventType = xmlParser.eventType

                // Expected layout: <entry><key>K</key><value>V</value></entry> gives
                // defaultsMap["K"] = "V".
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    when (eventType) {
                        XmlPullParser.START_TAG -> {
                            prevTag = xmlParser.name
                        }
                        XmlPullParser.END_TAG -> {
                            // Only a closing entry tag commits a pair; the key and value end tags
                            // merely clear prevTag, so their text is held until the entry closes.
                            if (xmlParser.name.equals("entry")) {
                                // An entry lacking a key or value is skipped with a warning. A
                                // later entry with the same key overwrites an earlier one.
                                if (entryKey == null || entryValue == null) {
                                    Log.w(
                                        "FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag."
                                    )
                                } else {
                                    defaultsMap[entryKey] = entryValue
                                }
                                // Reset even after a skipped entry, so a key from one entry never
                                // pairs with a value from the next.
                                entryKey = null
                                entryValue = null
                            }
                            // Cleared on every end tag, so text after a closing tag is never taken
                            // as a key or value.
                            prevTag = null
                        }
                        XmlPullParser.TEXT -> {
                            // Text under any tag other than key or value, including text directly
                            // inside an entry, only logs a warning and is otherwise ignored.
                            if (prevTag != null) when (prevTag) {
                                "key" -> entryKey = xmlParser.text
                                "value" -> entryValue = xmlParser.text
                                else -> Log.w(
                                    "FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML."
                                )
                            }
                        }
                    }
                    eventType = xmlParser.next()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e2: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e2)
        }
    }

    /**
     * The number stored under key, or 0.0 when it is missing or not a number.
     */
    private fun getDouble(key: String): Double {
        val value = defaultsMap[key]?.trim()?.toDoubleOrNull()
        if (value == null) {
            Log.w(
                "FirebaseRemoteConfig",
                String.format("No value of type '%s' exists for parameter key '%s'.", "Double", key)
            )
            // getTimeout then returns 0 when API_REQUEST_TIMEOUT is absent or not numeric.
            return 0.0
        }
        return value
    }

    /**
     * The API request timeout in seconds. toInt truncates toward zero, so 30.9 gives 30.
     */
    fun getTimeout(): Int = getDouble("API_REQUEST_TIMEOUT").toInt()

    /**
     * The review-prompt getters share getDouble, so "3.0" gives 3 and a missing value gives 0.
     */
    fun getReviewPromptMinLaunch(): Int = getDouble("REVIEW_PROMPT_MIN_LAUNCH").toInt()

    fun getReviewPromptMinLogin(): Int = getDouble("REVIEW_PROMPT_MIN_LOGIN").toInt()

    fun getReviewPromptMaxPerVersion(): Int = getDouble("REVIEW_PROMPT_MAX_PER_VERSION").toInt()

    fun getReviewPromptMinRequiredTimeInSeconds(): Int =
        getDouble("REVIEW_PROMPT_MIN_REQUIRED_TIME_IN_SECONDS").toInt()

    /**
     * A missing key yields null, which is not in the set, so the prompt is inactive by default; "
     * Yes " counts as true after trimming and lowercasing, while "0" or "false" count as false.
     */
    fun getReviewPromptActive(): Boolean =
        defaultsMap["REVIEW_PROMPT_ACTIVE"]?.trim()?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")
}
