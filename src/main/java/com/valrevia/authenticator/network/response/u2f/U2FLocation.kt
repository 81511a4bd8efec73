/*
 * Holds where a U2F event came from, as IP address, city, state and country strings, for Gson
 * parsing and Parcelable transfer. Unlike its sibling classes, toString builds a place name for
 * display rather than dumping every field. The parcel form is just the four strings in declaration
 * order.
 */
package com.valrevia.authenticator.network.response.u2f

import android.os.Parcel
import android.os.Parcelable
import com.annimon.stream.Collectors
import com.annimon.stream.Optional
import com.annimon.stream.Stream
import com.google.gson.annotations.SerializedName

data class U2FLocation(
    @field:SerializedName("ipaddress")
    var ipAddress: String? = null,
    @field:SerializedName("city")
    var city: String? = null,
    @field:SerializedName("state")
    var state: String? = null,
    @field:SerializedName("country")
    var country: String? = null
) : Parcelable {

    // Joins the non-null parts of the place, skipping the IP address
    override fun toString(): String {
        // Each part is wrapped in an Optional so that empty ones drop out before joining. With
        // city "Lyon", state null and country "France", the result is "Lyon, France".
        return Stream.of(
            Optional.ofNullable(city),
            Optional.ofNullable(state),
            Optional.ofNullable(country)
        )
            .filter { obj -> obj.isPresent }
            .map { obj -> obj.get() }
            .collect(Collectors.joining(", "))!!
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is U2FLocation) {
            return false
        }
        if (ipAddress != other.ipAddress) {
            return false
        }
        if (city != other.city) {
            return false
        }
        if (state != other.state) {
            return false
        }
        // The IP address counts for equality even though toString leaves it out, so two locations
        // that print alike can still be unequal.
        return if (country != other.country) {
            false
        } else true
    }

    override fun hashCode(): Int {
        var result = ipAddress?.hashCode() ?: 0
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null, so no presence flags are needed, but the creator must read the
        // four strings in this order.
        out.writeString(ipAddress)
        out.writeString(city)
        out.writeString(state)
        out.writeString(country)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<U2FLocation> = U2FLocationCreator()
    }

    class U2FLocationCreator : Parcelable.Creator<U2FLocation> {
        override fun createFromParcel(parcel: Parcel): U2FLocation {
            return U2FLocation(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<U2FLocation?> {
            return arrayOfNulls(size)
        }
    }
}
