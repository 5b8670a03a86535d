/*
 * Parcelable result that pairs a plan date with a dish name, parcelled as two strings. The date
 * goes through toString and LocalDate.parse, and the name is stored unchanged.
 */
package com.torvera.android.entity.plan

import android.os.Parcel
import android.os.Parcelable
import kotlinx.datetime.LocalDate

data class QuareNoResultBundle(
    val planDate: LocalDate,
    val dishName: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuareNoResultBundle> {
            // Reads the two strings in write order; a null string from the parcel throws at !!.
            override fun createFromParcel(parcel: Parcel): QuareNoResultBundle {
                return QuareNoResultBundle(
                    LocalDate.parse(parcel.readString()!!),
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<QuareNoResultBundle?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The order must match createFromParcel: the date first, then dishName.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(planDate.toString())
        dest.writeString(dishName)
    }
}
