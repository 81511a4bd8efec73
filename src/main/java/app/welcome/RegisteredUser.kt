package app.welcome

import app.json.JsonName

/**
 * Every field may be null; type picks the list row view, and a null type falls back to a token row
 * in the adapter.
 */
data class RegisteredUser(
    @JsonName("uuid") val uuid: String? = null,
    @JsonName("email")  val email: String? = null,
    @JsonName("title") val title: String? = null,
    @JsonName("type")  val type: Int? = 0
)
