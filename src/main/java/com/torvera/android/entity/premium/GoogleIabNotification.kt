/*
 * Holds a raw billing response together with its signature and application id, and makes it a
 * Parcelable so it can be passed between Android components.
 */
package com.torvera.android.entity.premium

import android.os.Parcel
import android.os.Parcelable

data class GoogleIabNotification(
    val rawResponse: String,
    val signature: String,
    val applicationId: String
) : Parcelable {
    /**
     * Writes the three strings in field order, and createFromParcel reads them back in exactly
     * this order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rawResponse)
        dest.writeString(signature)
        dest.writeString(applicationId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoogleIabNotification> {
        override fun createFromParcel(parcel: Parcel): GoogleIabNotification {
            return GoogleIabNotification(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * This array factory is required by the Parcelable contract, and its entries start out
         * null.
         */
        override fun newArray(size: Int): Array<GoogleIabNotification?> {
            return arrayOfNulls(size)
        }
    }
}
