/*
 * Represents one registered U2F key handle with its revocation state, revocation time, type and
 * name. Gson parses it, and it is carried between components as a Parcelable. writeToParcel and
 * U2FKeyHandleCreator share a field order that must stay aligned.
 */
package com.valrevia.authenticator.network.response.u2f

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

data class U2FKeyHandle(
    @field:SerializedName("handle")
    var handle: String? = null,
    @field:SerializedName("revoked")
    var revoked: Boolean? = false,
    @field:SerializedName("revoked_at")
    var revokedAt: LocalDateTime? = null,
    @field:SerializedName("type")
    var type: String? = null,
    @field:SerializedName("name")
    var name: String? = null
) : Parcelable {

    override fun toString(): String {
        return "U2FKeyHandle(handle=$handle, revoked=$revoked, revokedAt=$revokedAt, type=$type, name=$name)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is U2FKeyHandle) {
            return false
        }

        if (handle != other.handle) {
            return false
        }
        if (revoked != other.revoked) {
            return false
        }
        if (revokedAt != other.revokedAt) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (name != other.name) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-based hash scheme, with null fields contributing 0, over the five
        // fields that equals checks.
        var result = handle?.hashCode() ?: 0
        result = 31 * result + (revoked?.hashCode() ?: 0)
        result = 31 * result + (revokedAt?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(handle)

        // The nullable revoked flag takes up to two ints: null writes 0, true writes 1 then 1, and
        // false writes 1 then 0.
        if (revoked == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt((if (revoked!!) 1 else 0))
        }

        // Written through serialization so that a null revocation time survives the round trip.
        out.writeSerializable(revokedAt)
        out.writeString(type)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<U2FKeyHandle> = U2FKeyHandleCreator()
    }

    class U2FKeyHandleCreator : Parcelable.Creator<U2FKeyHandle> {
        override fun createFromParcel(parcel: Parcel): U2FKeyHandle {
            // Reads in the written order. The second argument reads the presence int, then reads
            // the value only when that int is nonzero, so a null revoked comes back as null rather
            // than as the constructor default of false.
            return U2FKeyHandle(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readSerializable() as LocalDateTime?, parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<U2FKeyHandle?> {
            return arrayOfNulls(size)
        }
    }
}
