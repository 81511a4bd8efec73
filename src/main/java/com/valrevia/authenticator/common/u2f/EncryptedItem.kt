/*
 * Parcelable and Gson-serializable holder for a single hexadecimal string, sent between Android
 * components as one parcel string.
 */
package com.valrevia.authenticator.common.u2f

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EncryptedItem(@SerializedName("hexadecimal_string") var hexadecimalString: String? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(hexadecimalString)
    }

    /**
     * The companion object is named CREATOR because Android looks up a static field with that name
     * to rebuild parcels.
     */
    companion object CREATOR : Parcelable.Creator<EncryptedItem> {
        override fun createFromParcel(parcel: Parcel): EncryptedItem {
            // Reads back the single string written by writeToParcel; a null written there comes
            // back as null.
            return EncryptedItem(parcel.readString())
        }

        override fun newArray(size: Int): Array<EncryptedItem?> {
            return arrayOfNulls(size)
        }
    }
}
