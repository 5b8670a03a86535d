/*
 * Parcels an id, a title and a list of Comment values. The list is written as a count followed by
 * each comment, and CREATOR reads it back in the same order.
 */
package com.torvera.android.entity.feed

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.Comment
import kotlinx.parcelize.parcelableCreator

class FeedSuggestedValrilia(
    private val id: String,
    private val title: String,
    private val comments: List<Comment>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeInt(comments.size)
        comments.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FeedSuggestedValrilia> {
        override fun createFromParcel(parcel: Parcel): FeedSuggestedValrilia {
            // Each Comment is rebuilt with the creator from parcelableCreator<Comment>(), called
            // once per counted entry. A written count of 3 therefore reads exactly three comments.
            return FeedSuggestedValrilia(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                comments = List(parcel.readInt()) { parcelableCreator<Comment>().createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<FeedSuggestedValrilia?> {
            return arrayOfNulls(size)
        }

        /**
         * Single shared instance holding no comments.
         */
        val EMPTY = FeedSuggestedValrilia(
            id = "",
            title = "",
            comments = emptyList()
        )
    }
}
