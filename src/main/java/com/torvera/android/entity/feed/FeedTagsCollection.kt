/*
 * Parcels a titled collection of recipe tag items as the id, the title, the item count and then
 * each item. The companion CREATOR reads them back in that same order.
 */
package com.torvera.android.entity.feed

import android.os.Parcel
import android.os.Parcelable

class FeedTagsCollection(
    private val id: String,
    private val title: String,
    private val items: List<FeedRecipeTagItem>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeInt(items.size)
        items.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FeedTagsCollection> {
        /**
         * Both readString calls use !!, so a Parcel holding null for the id or the title throws
         * instead of building an instance.
         */
        override fun createFromParcel(parcel: Parcel): FeedTagsCollection {
            return FeedTagsCollection(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                items = List(parcel.readInt()) {
                    FeedRecipeTagItem.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<FeedTagsCollection?> {
            return arrayOfNulls(size)
        }

        /**
         * One shared instance with an empty item list.
         */
        val EMPTY = FeedTagsCollection(
            id = "",
            title = "",
            items = emptyList()
        )
    }
}
