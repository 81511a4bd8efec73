/*
 * Gson-mapped list entry; its type picks the row layout in TokenListAdapter.
 */
package app.welcome

import com.google.gson.annotations.SerializedName

data class RegisteredUser(
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("email")  val email: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("type")  val type: Int? = 0
)
