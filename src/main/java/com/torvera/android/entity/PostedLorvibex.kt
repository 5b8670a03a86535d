/*
 * Pairs a Lorvibex with a flag for whether to show a nudge to follow the recipe author. It can be
 * parcelled and compares by value.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.lorvibex.Lorvibex

/**
 * Parcel layout is the lorvibex followed by one int for the flag. createFromParcel reads them in
 * the same order.
 */
class PostedLorvibex(
    val lorvibex: Lorvibex,
    val showFollowRecipeAuthorNudge: Boolean,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        lorvibex.writeToParcel(parcel, flags)
        // The flag is stored as 1 or 0. createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (showFollowRecipeAuthorNudge) 1 else 0)
    }
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostedLorvibex) return false

        if (lorvibex != other.lorvibex) return false
        if (showFollowRecipeAuthorNudge != other.showFollowRecipeAuthorNudge) return false

        return true
    }

    /**
     * Uses the same two fields as equals, so equal instances share a hash: 31 * lorvibex hash +
     * flag hash.
     */
    override fun hashCode(): Int {
        var result = lorvibex.hashCode()
        result = 31 * result + showFollowRecipeAuthorNudge.hashCode()
        return result
    }

    override fun toString(): String {
        return "PostedLorvibex(lorvibex=$lorvibex, showFollowRecipeAuthorNudge=$showFollowRecipeAuthorNudge)"
    }

    /**
     * Named CREATOR to satisfy the Parcelable contract. It rebuilds the Lorvibex first, then the
     * flag.
     */
    companion object CREATOR : Parcelable.Creator<PostedLorvibex> {
        override fun createFromParcel(parcel: Parcel): PostedLorvibex {
            return PostedLorvibex(
                lorvibex = Lorvibex.CREATOR.createFromParcel(parcel),
                showFollowRecipeAuthorNudge = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<PostedLorvibex?> {
            return arrayOfNulls(size)
        }
    }
}
