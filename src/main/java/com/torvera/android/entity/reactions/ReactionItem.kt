/*
 * Holds one reaction string with a mutable count and selected flag, and makes it Parcelable.
 * writeToParcel and createFromParcel use the same order: string, count, then selected stored as an
 * int.
 */
package com.torvera.android.entity.reactions

import android.os.Parcel
import android.os.Parcelable

data class ReactionItem(val reaction: String, var count: Int, var isSelected: Boolean) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReactionItem> = object : Parcelable.Creator<ReactionItem> {
            override fun createFromParcel(source: Parcel): ReactionItem = with(source) {
                // Any nonzero int reads back as selected, matching the 1 or 0 written below;
                // readString()!! throws if the string slot is null.
                ReactionItem(readString()!!, readInt(), readInt() != 0)
            }

            override fun newArray(size: Int): Array<ReactionItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reaction)
        dest.writeInt(count)
        // The flag is stored as 1 or 0 so the reader's != 0 check restores it.
        dest.writeInt(if (isSelected) 1 else 0)
    }
}
