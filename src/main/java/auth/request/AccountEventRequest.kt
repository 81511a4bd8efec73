/*
 * Request body holding a list of event handles, sent under the JSON key handles.
 */
package auth.request

import com.google.gson.annotations.SerializedName

data class AccountEventRequest(
    @SerializedName("handles") var event_handle: List<String>? = null
)
