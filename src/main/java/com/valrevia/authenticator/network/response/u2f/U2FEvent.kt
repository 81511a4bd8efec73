/*
 * Describes one U2F account event: its id, kind, status, expiry, creation time, client metadata
 * and location. Gson parses it, and it travels between Android components as a Parcelable.
 * writeToParcel lays the fields out in declaration order, with presence flags ahead of the two
 * enums and the two nested objects. U2FEventCreator reads them back in that same order through
 * constructor arguments. isExpired is the only derived value, and it depends on the device clock
 * at the moment it is read.
 */
package com.valrevia.authenticator.network.response.u2f

import android.os.Parcel
import android.os.Parcelable
import com.annimon.stream.Optional
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

data class U2FEvent(
    @field:SerializedName("uuid")
    var uuid: String? = null,
    @field:SerializedName("kind")
    var kind: U2fKindType? = null,
    @field:SerializedName("type")
    var type: String? = null,
    @field:SerializedName("status")
    var status: U2fStatusType? = null,
    @field:SerializedName("expires_at")
    var expiresAt: LocalDateTime? = null,
    @field:SerializedName("created_at")
    var createdAt: String? = null,
    @field:SerializedName("metadata")
    var metadata: U2FMetadata? = null,
    @field:SerializedName("location")
    var location: U2FLocation? = null
) : Parcelable {

    /**
     * False when expiresAt is null. True only once the current local time is strictly after
     * expiresAt, so an event expiring at 10:00 reads as expired at 10:00:01 but not at exactly
     * 10:00.
     */
    val isExpired: Boolean
        get() = Optional.ofNullable(expiresAt).filter { dateTime -> LocalDateTime.now().isAfter(dateTime) }.isPresent

    override fun toString(): String {
        return "U2FEvent(uuid=$uuid, kind=$kind, type=$type, status=$status, expiresAt=$expiresAt, createdAt=$createdAt, metadata=$metadata, location=$location)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is U2FEvent) {
            return false
        }
        if (uuid != other.uuid) {
            return false
        }
        if (kind != other.kind) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (status != other.status) {
            return false
        }
        if (expiresAt != other.expiresAt) {
            return false
        }
        if (createdAt != other.createdAt) {
            return false
        }
        if (metadata != other.metadata) {
            return false
        }
        if (location != other.location) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = uuid?.hashCode() ?: 0
        result = 31 * result + (kind?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (expiresAt?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (metadata?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        return result
    }

    /**
     * Enums are written by their constant names, so renaming a constant makes valueOf throw when
     * reading a parcel that holds the old name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        if (kind == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(kind!!.name)
        }
        out.writeString(type)
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(status!!.name)
        }
        // LocalDateTime is stored through Java serialization, which accepts null and hands null
        // back on read.
        out.writeSerializable(expiresAt)
        out.writeString(createdAt)
        // Nested objects get a 1/0 presence flag first, because their own writeToParcel has no way
        // to encode null.
        if (metadata == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            metadata!!.writeToParcel(out, flags)
        }
        if (location == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            location!!.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<U2FEvent> = U2FEventCreator()
    }

    class U2FEventCreator : Parcelable.Creator<U2FEvent> {
        override fun createFromParcel(parcel: Parcel): U2FEvent {
            // Kotlin evaluates arguments left to right, so the reads here run in the same order
            // writeToParcel wrote the fields. Reordering the constructor parameters or these
            // arguments shifts every later read.
            return U2FEvent(
                parcel.readString(),
                if (parcel.readInt() == 0) null else U2fKindType.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else U2fStatusType.valueOf(
                    parcel.readString()!!
                ),
                parcel.readSerializable() as LocalDateTime?,
                parcel.readString(),
                if (parcel.readInt() == 0) null else U2FMetadata.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else U2FLocation.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<U2FEvent?> {
            return arrayOfNulls(size)
        }
    }
}
