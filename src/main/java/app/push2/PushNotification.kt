/*
 * Wraps a push message's string map. The body and title are copied straight from their keys. The
 * type key is resolved to the first PushNotificationType value that PushTypeMatcher accepts, or an
 * empty Optional if none does.
 */
package app.push2

import com.valrevia.authenticator.firebase.model.PushNotificationType
import app.data.PushTypeMatcher
import com.annimon.stream.Optional
import com.annimon.stream.Stream

open class PushNotification(map: Map<String, String>) {
    var pushType: Optional<PushNotificationType>? = null
    var body: String?= map["body"]
    var title: String? = map["title"]

    init {
        val typeValue = map["type"]
        pushType =
            // Iterate through the possible types and take the first match
            Stream.of(*PushNotificationType.values()).filter(PushTypeMatcher(typeValue)).findFirst()
    }
}
