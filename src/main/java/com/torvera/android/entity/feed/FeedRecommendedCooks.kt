/*
 * Carries a titled list of recommended cooks across an Android Parcel. It writes the id, the
 * title, the cook count and then each cook, in that fixed order, and the companion CREATOR reads
 * them back in the same order. The companion also keeps one shared EMPTY instance with no cooks.
 */
package com.torvera.android.entity.feed

import android.os.Parcel
import android.os.Parcelable

class FeedRecommendedCooks(
    private val id: String,
    val title: String,
    val cooks: List<FeedRecommendedCook>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // The size goes before the elements so that createFromParcel knows how many cooks to read.
        // A size of zero writes no elements.
        parcel.writeInt(cooks.size)
        cooks.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FeedRecommendedCooks> {
        override fun createFromParcel(parcel: Parcel): FeedRecommendedCooks {
            return FeedRecommendedCooks(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                cooks = List(parcel.readInt()) {
                    FeedRecommendedCook.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<FeedRecommendedCooks?> {
            return arrayOfNulls(size)
        }

        val EMPTY = FeedRecommendedCooks(
            id = "",
            title = "",
            cooks = emptyList()
        )
    }
}
