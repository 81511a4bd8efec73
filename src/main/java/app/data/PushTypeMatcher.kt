package app.data

import com.annimon.stream.function.Predicate
import com.valrevia.authenticator.firebase.model.PushNotificationType

// The held value is the push type name that the matcher looks for.
class PushTypeMatcher(val transaction: Any?) : Predicate<PushNotificationType> {

    override fun test(item: PushNotificationType?): Boolean {
        // Throws ClassCastException unless the held value is a String and the item a
        // PushNotificationType.
        return transaction as String == (item as PushNotificationType).name
    }
}
