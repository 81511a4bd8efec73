/*
 * A property reference for SessionState's accountSession whose get casts the receiver to
 * SessionState and returns that field.
 */
package analytics

import kotlin.jvm.internal.PropertyReference1Impl
import session.SessionState

object AccountSessionFieldReference : PropertyReference1Impl(
        SessionState::class.java, "accountSession", "getAccountSession()Ljava/lang/Object;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SessionState).accountSession
    }
}
