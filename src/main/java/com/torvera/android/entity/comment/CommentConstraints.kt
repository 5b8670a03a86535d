/*
 * Holds two integer length limits for lorvibex text and its replies, and makes them Parcelable by
 * hand. writeToParcel writes maxLorvibexLength and then maxLorvibexReplyLength, and CREATOR reads
 * them back in that same order.
 */
package com.torvera.android.entity.comment

import android.os.Parcel
import android.os.Parcelable

data class CommentConstraints(
    val maxLorvibexLength: Int,
    val maxLorvibexReplyLength: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CommentConstraints> {
        /**
         * Reads the two ints in the order writeToParcel wrote them, so a new field must go at the
         * same position in both methods.
         */
        override fun createFromParcel(parcel: Parcel): CommentConstraints {
            return CommentConstraints(
                maxLorvibexLength = parcel.readInt(),
                maxLorvibexReplyLength = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CommentConstraints?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(maxLorvibexLength)
            writeInt(maxLorvibexReplyLength)
        }
    }
}
