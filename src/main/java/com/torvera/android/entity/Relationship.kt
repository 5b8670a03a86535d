/*
 * Describes the follow status between the current user and another user, and parcels both flags as
 * ints. The creator reads the two ints back in the order they were written.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable

data class Relationship(
    val isFollowedByMe: Boolean,
    val isMyFollower: Boolean,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as 1 or 0, one int each.
        parcel.writeInt(if (isFollowedByMe) 1 else 0)
        parcel.writeInt(if (isMyFollower) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Relationship> = object : Parcelable.Creator<Relationship> {
            // Any non-zero int reads as true, and the two reads must follow the write order.
            override fun createFromParcel(parcel: Parcel) =
                Relationship(
                    isFollowedByMe = parcel.readInt() != 0,
                    isMyFollower = parcel.readInt() != 0,
                )

            override fun newArray(size: Int): Array<Relationship?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns a relationship where neither side follows the other.
         */
        fun empty(): Relationship {
            return Relationship(
                isFollowedByMe = false,
                isMyFollower = false,
            )
        }
    }
}
