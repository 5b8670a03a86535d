/*
 * Holds a product id string and makes it parcelable by writing and reading that one string in the
 * same order.
 */
package com.torvera.android.entity.premium

import android.os.Parcel
import android.os.Parcelable

class InAppProduct(val id: String) : Parcelable {
    companion object CREATOR : Parcelable.Creator<InAppProduct> {
        override fun createFromParcel(parcel: Parcel): InAppProduct {
            // The non-null assertion throws if the parcel holds a null string here.
            return InAppProduct(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<InAppProduct?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }
}
