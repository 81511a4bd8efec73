package app.push2

import com.valrevia.authenticator.firebase.model.PushNotificationType
import app.data.PushTypeMatcher
import l2.f_2
import l2.g_2

open class PushNotification(map: Map<String, String>) {
    var pushType: f_2<PushNotificationType>? = null
    var body: String?= map["body"]
    var title: String? = map["title"]

    init {
        val typeValue = map["type"]
        pushType =
            // Iterate through the possible types and take the first match
            g_2.g(*PushNotificationType.values()).b(PushTypeMatcher(typeValue)).d()
    }
}
