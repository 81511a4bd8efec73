package app.data

import com.valrevia.authenticator.firebase.model.PushNotificationType
import io.sentry.f_2
import kotlin.jvm.internal.Ref
import m2.Callback
import tc.SentryEventListener

// The held value is a push type name when used as a matcher, or a transaction reference when used as a listener.
class PushTypeMatcher(val transaction: Any) : Callback, SentryEventListener {

    override fun matches(item: Any?): Boolean {
        // Throws ClassCastException unless the held value is a String and the item a
        // PushNotificationType.
        return transaction as String == (item as PushNotificationType).name
    }

    override fun onEvent(event: f_2?) {
        transaction as Ref.ObjectRef<Any>
        // Stores the event's field into the shared reference; a null event throws.
        transaction.element = event!!.b
    }
}
