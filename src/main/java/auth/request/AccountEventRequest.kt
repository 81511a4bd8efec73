package auth.request

import l8.b_2

/**
 * Request body for account events; event_handle is sent under the key "handles" and may be null.
 */
data class AccountEventRequest(
    @b_2("handles") var event_handle: List<String>? = null
)
