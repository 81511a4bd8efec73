/*
 * Loads remote configuration at construction and answers the API request timeout from it. The
 * constructor first starts a fetch through the remote config's fetch handler. It then parses the
 * defaults XML resource into a string map, wraps that map in a ConfigSnapshot and writes it to the
 * defaults cache. getApiRequestTimeout prefers the activated value and falls back to the defaults
 * cache, then to zero.
 */
package app.auth

import android.util.Log
import app.camera.pipeline.AnalyzerAdapter
import app.data.FetchCallbacks
import app.data.SwitchCallbacks
import appregistry.AppRegistry
import config.ConfigComponent
import config.RemoteConfig
import configstore.ConfigReader
import configstore.ConfigSnapshot
import configstore.FetchContinuation
import configstore.ListenerNotification
import fetch.FetchStep
import me.id.auth.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import tasks.CompletedTasks
import updates.ConfigUpdateListener
import java.io.IOException

class RemoteConfigLoader {
    val remoteConfig: RemoteConfig =
        AppRegistry.defaultApp().component(ConfigComponent::class.java).defaultConfig()

    init {
        val fetchHandler = remoteConfig.fetchHandler
        fetchHandler.g.a.apply {
            // The stored minimum fetch interval, in seconds, goes into FetchContinuation, which
            // the fetch chain below runs.
            val minimumFetchInterval = getLong(
                "minimum_fetch_interval_in_seconds",
                com.google.firebase.remoteconfig.internal.a_2.i
            )
            fetchHandler.e.b().l(fetchHandler.c, FetchContinuation(fetchHandler, minimumFetchInterval))
                .s(FetchStep.INSTANCE).t(
                    remoteConfig.executor,
                    AnalyzerAdapter(remoteConfig)
                ).b(FetchCallbacks.DEFAULT)
        }

        val context = remoteConfig.context

        // Parser state carried across events: prevTag is the last opened tag whose text is still
        // expected, while entryKey and entryValue collect the current entry's pair.
        var prevTag: String? = null
        var entryKey: String? = null
        var entryValue: String? = null

        // Read the defaults XML and store the default configuration as a map
        val defaultsMap = HashMap<String, String>()

        try {
            val resources = context.resources
            // With no resources the map stays empty, and an empty defaults snapshot is still built
            // below.
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                var xmlParser = resources.getXml(R.xml.remote_config_defaults)
                var eventType = xmlParser.eventType

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    when (eventType) {
                        XmlPullParser.START_TAG -> {
                            prevTag = xmlParser.name
                        }
                        // Closing an entry commits its pair; for example
                        // <entry><key>API_REQUEST_TIMEOUT</key><value>30</value></entry> maps
                        // API_REQUEST_TIMEOUT to 30. A later entry with the same key overwrites
                        // the earlier one.
                        XmlPullParser.END_TAG -> {
                            if (xmlParser.name.equals("entry")) {
                                if (entryKey == null || entryValue == null) {
                                    Log.w(
                                        "FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag."
                                    )
                                } else {
                                    defaultsMap[entryKey] = entryValue
                                }
                                // Reset so that a key or value never carries over into the next
                                // entry.
                                entryKey = null
                                entryValue = null
                            }
                            // Every closing tag clears prevTag, so text after </key> is not taken
                            // as the key.
                            prevTag = null
                        }
                        XmlPullParser.TEXT -> {
                            // Text under any tag other than key or value only logs a warning.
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
            // On a parse error the entries read so far stay in the map, and construction goes on.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e2: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e2)
        }

        // If the map cannot be turned into JSON, cfg is null and the defaults cache is left
        // untouched.
        val cfg: ConfigSnapshot? = try {
            ConfigSnapshot(
                JSONObject(defaultsMap as Map<*, *>),
                ConfigSnapshot.DEFAULT_FETCH_TIME,
                JSONArray(),
                JSONObject()
            )
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            CompletedTasks.of(null)
            null
        }
        if (cfg != null) {
            remoteConfig.defaultsCache.c(cfg).s(
                SwitchCallbacks.ENTRY_PRESENT
            )
        }
    }

    /**
     * Reads API_REQUEST_TIMEOUT as a double and truncates it: the activated snapshot wins, then
     * the defaults snapshot, then 0. getDouble throws JSONException when the key is absent or not
     * numeric, and that is treated as no value. String values are parsed, so a default of "30"
     * returns 30, and 12.9 returns 12.
     */
    fun getApiRequestTimeout(): Int {
        val reader = remoteConfig.valueReader
        val activated = ConfigReader.snapshotOf(reader.activatedCache)
        val activatedValue: Double? = if (activated != null) {
            try {
                activated.configs.getDouble("API_REQUEST_TIMEOUT")
            } catch (e: JSONException) {
                null
            }
        } else {
            null
        }
        val doubleValue: Double
        if (activatedValue != null) {
            val snapshot = ConfigReader.snapshotOf(reader.activatedCache)
            if (snapshot != null) {
                // Holding the listener set's lock keeps the set from changing during iteration;
                // each listener gets the activated snapshot through reader.executor rather than on
                // this thread.
                synchronized(reader.listeners) {
                    for (listener in reader.listeners as HashSet<ConfigUpdateListener>) {
                        reader.executor.execute(ListenerNotification(listener, snapshot))
                    }
                }
            }
            doubleValue = activatedValue
        } else {
            val defaults = ConfigReader.snapshotOf(reader.defaultsCache)
            var defaultValue: Double? = null
            if (defaults != null) {
                try {
                    defaultValue = defaults.configs.getDouble("API_REQUEST_TIMEOUT")
                } catch (e: JSONException) {
                    // no default value either
                }
            }
            if (defaultValue != null) {
                doubleValue = defaultValue
            } else {
                Log.w(
                    "FirebaseRemoteConfig",
                    String.format(
                        "No value of type '%s' exists for parameter key '%s'.", "Double",
                        "API_REQUEST_TIMEOUT"
                    )
                )
                doubleValue = 0.0
            }
        }
        return doubleValue.toInt()
    }
}
