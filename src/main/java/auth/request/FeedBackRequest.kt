package auth.request

import l8.b_2

/**
 * Feedback payload; any of the four fields may be left null.
 */
data class FeedBackRequest(
    @b_2("description") var description: String? = null,
    @b_2("details") var details: String? = null,
    @b_2("email") var email: String? = null,
    @b_2("subject") var subject: String? = null
)
