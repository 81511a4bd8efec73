/*
 * Carries the consumer and platform strings attached to a U2F event, mapped by Gson and moved
 * between components as a Parcelable. The parcel holds the two strings in declaration order, and
 * U2FMetadataCreator reads them back in that order.
 */
package com.valrevia.authenticator.network.response.u2f

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class U2FMetadata(
    @field:SerializedName("consumer")
    var consumer: String? = null,
    @field:SerializedName("platform")
    var platform: String? = null,
) : Parcelable {

    override fun toString(): String {
        return "U2FMetadata(consumer=$consumer, platform=$platform)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is U2FMetadata) {
            return false
        }
        if (consumer != other.consumer) {
            return false
        }

        if (platform != other.platform) {
            return false
        }

        return true
    }

    /**
     * Combines the two string hashes with a factor of 31, nulls counting as 0, consistent with the
     * two fields equals compares.
     */
    override fun hashCode(): Int {
        var result = consumer?.hashCode() ?: 0
        result = 31 * result + (platform?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(consumer)
        out.writeString(platform)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<U2FMetadata> = U2FMetadataCreator()
    }

    class U2FMetadataCreator : Parcelable.Creator<U2FMetadata> {
        override fun createFromParcel(parcel: Parcel): U2FMetadata {
            // Arguments are evaluated left to right, so the first read fills consumer and the
            // second fills platform, mirroring writeToParcel.
            return U2FMetadata(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<U2FMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
