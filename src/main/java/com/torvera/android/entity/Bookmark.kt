/*
 * Makes a bookmark Parcelable by hand. It writes the id, then the translatable preview details,
 * then a count followed by each comment. createFromParcel reads in the same order using each
 * part's own creator, so both sides must keep this sequence.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.ids.BookmarkId
import com.torvera.android.entity.translation.TranslatablePreviewDetails
import kotlinx.parcelize.parcelableCreator

data class Bookmark(
    val id: BookmarkId,
    val translatablePreviewDetails: TranslatablePreviewDetails,
    val lorvibexComments: List<Comment>
): Parcelable {
    companion object CREATOR : Parcelable.Creator<Bookmark> {
        override fun createFromParcel(parcel: Parcel): Bookmark {
            val id = BookmarkId.CREATOR.createFromParcel(parcel)
            val translatablePreviewDetails = TranslatablePreviewDetails.CREATOR.createFromParcel(parcel)

            // The count from writeToParcel sizes the list. A count of zero gives an empty list,
            // and the loop never runs.
            val commentsSize = parcel.readInt()
            val lorvibexComments = ArrayList<Comment>(commentsSize)
            for (i in 0 until commentsSize) {
                // parcelableCreator looks up Comment's creator. Items are read back to back with
                // no per-item null flag, matching the write loop.
                val comment = parcelableCreator<Comment>().createFromParcel(parcel)
                lorvibexComments.add(comment)
            }

            return Bookmark(
                id,
                translatablePreviewDetails,
                lorvibexComments
            )
        }

        override fun newArray(size: Int): Array<Bookmark?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.id.writeToParcel(dest, flags)
        this.translatablePreviewDetails.writeToParcel(dest, flags)

        // The size goes first so the reader knows how many comments follow.
        dest.writeInt(this.lorvibexComments.size)
        this.lorvibexComments.forEach { comment ->
            comment.writeToParcel(dest, flags)
        }
    }
}
