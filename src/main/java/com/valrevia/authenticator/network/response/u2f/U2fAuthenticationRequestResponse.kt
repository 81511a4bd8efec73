/*
 * Carries the U2F request fields that Gson fills from the app_id, challenge, version and handle
 * JSON keys, and passes them between Android components as a Parcelable, written and read back as
 * four strings in one fixed order.
 */
package com.valrevia.authenticator.network.response.u2f

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class U2fAuthenticationRequestResponse(
    @SerializedName("app_id") var applicationsIdsUrl: String? = null,
    @SerializedName("challenge") var challenge: String? = null,
    @SerializedName("version") var version: String? = null,
    @SerializedName("handle") var handle: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<U2fAuthenticationRequestResponse> {
        override fun createFromParcel(parcel: Parcel): U2fAuthenticationRequestResponse {
            // Arguments fill the constructor by position, so these reads must follow the field
            // order of writeToParcel; a null string written there is read back as null.
            return U2fAuthenticationRequestResponse(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<U2fAuthenticationRequestResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(applicationsIdsUrl)
        out.writeString(challenge)
        out.writeString(version)
        out.writeString(handle)
    }

    override fun describeContents(): Int {
        return 0
    }
}
