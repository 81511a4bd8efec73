/*
 * Builds a U2FEvent from the same string map. Gson writes the map into a JSON tree, the location
 * entry is taken out, and the rest is bound to U2FEvent. Location is then parsed on its own from
 * its string value, because every map value is a plain string.
 */
package app.push2

import com.google.gson.Gson
import com.google.gson.internal.bind.JsonTreeReader
import com.google.gson.internal.bind.JsonTreeWriter
import com.google.gson.JsonObject
import com.valrevia.authenticator.network.response.u2f.U2FEvent
import com.valrevia.authenticator.network.response.u2f.U2FLocation

class U2FPushNotification(gson: Gson, map: Map<String, String>) : PushNotification(map) {
    val event: U2FEvent

    init {
        // We need to construct a U2FEvent from a Map<String, String>
        val to = JsonTreeWriter()
        val mapType = map.javaClass
        gson.toJson(map, mapType, to)
        val del = to.get() as JsonObject
        val locationElement = del.remove("location")

        // Now turn that JSON "tree" into an object
        event = gson.fromJson(JsonTreeReader(del), U2FEvent::class.java)

        // Set the location object explicitly
        event.location = gson.fromJson(map.get("location"), U2FLocation::class.java)

        // When the map does not fill uuid, the value under the event key is used; if both are
        // absent, uuid stays null.
        if (event.uuid == null) {
            event.uuid = map.get("event")
        }
    }
}
