/*
 * Gson request body for a feedback message with subject, description, details and email; each
 * field defaults to null, so callers set only what they send.
 */
package auth.request

import com.google.gson.annotations.SerializedName

data class FeedBackRequest(
    @SerializedName("description") var description: String? = null,
    @SerializedName("details") var details: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("subject") var subject: String? = null
)
