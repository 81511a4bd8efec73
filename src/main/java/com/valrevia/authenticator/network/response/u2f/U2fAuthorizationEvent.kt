/*
 * Bundles a U2F event with its identity metadata, request response and authorization flag, parsed
 * by Gson from JSON and passed between Android components as a Parcelable. Each field is written
 * as an int presence marker, 0 for null and 1 for present, followed by its data, and
 * createFromParcel reads the markers and data back in exactly that order. Nested objects hand off
 * to their own writeToParcel and CREATOR, so their formats must stay in step with this one.
 */
package com.valrevia.authenticator.network.response.u2f

import android.os.Parcel
import android.os.Parcelable
import com.valrevia.authenticator.common.u2f.IdentityMetadata
import com.google.gson.annotations.SerializedName

data class U2fAuthorizationEvent(
    @SerializedName("metadata") var metadata: IdentityMetadata? = null,
    @SerializedName("event") var event: U2FEvent? = null,
    @SerializedName("response") var response: U2fAuthenticationRequestResponse? = null,
    @SerializedName("authorized") var authorized: Boolean? = false
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<U2fAuthorizationEvent> {
        override fun createFromParcel(parcel: Parcel): U2fAuthorizationEvent {
            return U2fAuthorizationEvent(
                    if (parcel.readInt() == 0) null else IdentityMetadata.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else U2FEvent.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else U2fAuthenticationRequestResponse.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<U2fAuthorizationEvent?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (metadata == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            metadata?.writeToParcel(out, flags)
        }
        if (event == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            event?.writeToParcel(out, flags)
        }
        if (response == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            response?.writeToParcel(out, flags)
        }
        if (authorized == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (authorized == true) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
