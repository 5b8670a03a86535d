/*
 * Pairs a piece of text with whether it is an ingredient name or a quantity, and parcels it as two
 * strings: the enum constant's name, then the text.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable

data class SortedQuantityAndName(
    val type: Type,
    val text: String
) : Parcelable {
    enum class Type(private val type: String) {
        NAME("name"),
        QUANTITY("quantity")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the constant name, such as "NAME", rather than the lowercase constructor string,
        // because reading back uses Type.valueOf.
        dest.writeString(type.name)
        dest.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<SortedQuantityAndName> {
        override fun createFromParcel(parcel: Parcel): SortedQuantityAndName {
            // The reads must follow the write order; a null or unrecognised type string throws
            // here.
            return SortedQuantityAndName(Type.valueOf(parcel.readString()!!), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SortedQuantityAndName?> {
            return arrayOfNulls(size)
        }
    }
}
