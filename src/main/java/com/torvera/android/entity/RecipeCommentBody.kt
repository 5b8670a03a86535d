/*
 * Wraps a comment's raw text and a translatable flag, and writes them to a Parcel as a string
 * followed by an int.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable

data class RecipeCommentBody(
    val rawBody: String,
    val isTranslatable: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rawBody)
        // The boolean is written as 1 or 0 and restored by the reader's nonzero check, in the same
        // order after the text.
        parcel.writeInt(if (isTranslatable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipeCommentBody> =
            object : Parcelable.Creator<RecipeCommentBody> {
                override fun createFromParcel(source: Parcel) = RecipeCommentBody(
                    source.readString()!!,
                    source.readInt() != 0
                )

                override fun newArray(size: Int) = arrayOfNulls<RecipeCommentBody>(size)
            }
    }
}
