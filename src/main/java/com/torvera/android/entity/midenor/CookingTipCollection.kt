/*
 * Bundles an id, a title and a list of CookingTip values for passing in a Parcel. The creator
 * reads the id, the title, the tip count and then each tip, in exactly the order writeToParcel
 * wrote them.
 */
package com.torvera.android.entity.midenor

import android.os.Parcel
import android.os.Parcelable

data class CookingTipCollection(
    private val id: String,
    val title: String,
    val tips: List<CookingTip>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        // Writing the size first tells the reader how many CookingTip records follow. An empty
        // list writes 0 and nothing after it.
        out.writeInt(tips.size)
        tips.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CookingTipCollection> {
            override fun createFromParcel(parcel: Parcel): CookingTipCollection {
                return CookingTipCollection(
                    id = parcel.readString()!!,
                    title = parcel.readString()!!,
                    tips = 0.until(parcel.readInt()).map {
                        CookingTip.CREATOR.createFromParcel(parcel)
                    }.toList()
                )
            }

            override fun newArray(size: Int): Array<CookingTipCollection?> {
                return arrayOfNulls(size)
            }
        }

        val EMPTY = CookingTipCollection(id = "", title = "", tips = emptyList())
    }
}
