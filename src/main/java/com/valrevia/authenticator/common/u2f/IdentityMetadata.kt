/*
 * Per-identity record of email, id, key handle, access times and access count that Gson can
 * serialize and that moves between Android components as a Parcelable. writeToParcel and CREATOR
 * must keep the same field order and types, because a parcel is read strictly in sequence.
 */
package com.valrevia.authenticator.common.u2f

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

data class IdentityMetadata (
    @SerializedName("email") var email: String? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("keyHandle") var keyHandle: String? = null,
    @SerializedName("lastAccess") var lastAccess : LocalDateTime = LocalDateTime.now(),
    @SerializedName("creationTime") var creationTime : LocalDateTime = LocalDateTime.now(),
    @SerializedName("accessCount") var accessCount : Int = 0
    ): Parcelable {

    override fun describeContents() = 0

    /**
     * The order here is email, id, keyHandle, lastAccess, creationTime, accessCount, and
     * createFromParcel reads in that same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(id)
        out.writeString(keyHandle)
        out.writeSerializable(lastAccess)
        out.writeSerializable(creationTime)
        out.writeInt(accessCount)
    }

    companion object CREATOR : Parcelable.Creator<IdentityMetadata> {
        override fun createFromParcel(parcel: Parcel): IdentityMetadata {
            return IdentityMetadata(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as LocalDateTime,
                parcel.readSerializable() as LocalDateTime,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<IdentityMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
