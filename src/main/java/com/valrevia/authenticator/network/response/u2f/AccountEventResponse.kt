/*
 * Holds an account's U2F key handles plus its registration and confirmation events, which Gson
 * fills from the "keys", "registration" and "confirmation" JSON keys, and carries them between
 * Android components as a Parcelable. writeToParcel writes each list as a presence flag, then a
 * count, then each element through that element's own writeToParcel. AccountEventCreator reads the
 * same three blocks back in the same order. Each element class's CREATOR must read exactly what
 * its writeToParcel writes, or every later block is misread.
 */
package com.valrevia.authenticator.network.response.u2f

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountEventResponse(
    @field:SerializedName("keys")
    var keys: List<U2FKeyHandle>? = null,
    @field:SerializedName("registration")
    var registrationEvents: List<U2FEvent>? = null,
    @field:SerializedName("confirmation")
    var confirmationEvents: List<U2FEvent>? = null
) : Parcelable {

    override fun toString(): String {
        // The labels for the two event lists differ from the property names, so log lines show
        // u2FEvents and u2fConfirmation.
        return "AccountEventResponse(keys=$keys, u2FEvents=$registrationEvents, u2fConfirmation=$confirmationEvents)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AccountEventResponse) {
            return false
        }
        // Lists compare element by element through the elements' own equals, so two responses
        // holding equal items in the same order are equal even when the lists are different
        // objects.
        if (keys != other.keys) {
            return false
        }
        if (registrationEvents != other.registrationEvents) {
            return false
        }
        if (confirmationEvents != other.confirmationEvents) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Mixes the three list hashes with a factor of 31, a null list counting as 0, which
        // matches the fields that equals compares.
        var result = keys?.hashCode() ?: 0
        result = 31 * result + (registrationEvents?.hashCode() ?: 0)
        result = 31 * result + (confirmationEvents?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each list is written as 0 when null, or as 1 followed by its size and its elements. For
        // two key handles the stream starts 1, 2, then both handles. An empty list writes 1, 0,
        // which reads back as an empty list rather than null.
        if (keys == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(keys!!.size)
            for (handle in keys!!) {
                handle.writeToParcel(out, flags)
            }
        }
        if (registrationEvents == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(registrationEvents!!.size)

            for (event in registrationEvents!!) {
                event.writeToParcel(out, flags)
            }
        }
        if (confirmationEvents == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(confirmationEvents!!.size)

            for (event in confirmationEvents!!) {
                event.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountEventResponse> = AccountEventCreator()
    }

    class AccountEventCreator : Parcelable.Creator<AccountEventResponse> {
        override fun createFromParcel(parcel: Parcel): AccountEventResponse {
            val keys: MutableList<U2FKeyHandle>?
            var size: Int = parcel.readInt()
            // Any nonzero flag means the list was present, and the same variable is then reused to
            // hold the element count read next.
            if (size == 0) {
                keys = null
            } else {
                size = parcel.readInt()
                keys = ArrayList(size)
                for (i in 0 until size) {
                    keys.add(U2FKeyHandle.CREATOR.createFromParcel(parcel))
                }
            }
            val u2FEvents: MutableList<U2FEvent>?
            var size2: Int = parcel.readInt()
            if (size2 == 0) {
                u2FEvents = null
            } else {
                size2 = parcel.readInt()
                u2FEvents = ArrayList(size2)
                for (i in 0 until size2) {
                    u2FEvents.add(U2FEvent.CREATOR.createFromParcel(parcel))
                }
            }

            val u2FConfirmationEvent: MutableList<U2FEvent>?

            size2 = parcel.readInt()
            if (size2 == 0) {
                u2FConfirmationEvent = null
            } else {
                size2 = parcel.readInt()
                u2FConfirmationEvent = ArrayList(size2)
                for (i in 0 until size2) {
                    u2FConfirmationEvent.add(U2FEvent.CREATOR.createFromParcel(parcel))
                }
            }

            return AccountEventResponse(keys, u2FEvents, u2FConfirmationEvent)
        }

        override fun newArray(size: Int): Array<AccountEventResponse?> {
            return arrayOfNulls(size)
        }
    }
}
