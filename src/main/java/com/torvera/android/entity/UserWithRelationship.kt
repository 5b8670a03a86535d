/*
 * Pairs a User with its Relationship to the current user and moves both through a Parcel as one
 * object. writeToParcel writes the user and then the relationship, and Creator reads them back in
 * that same order, so changing the order on one side alone misreads the Parcel.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class UserWithRelationship(
    val user: User,
    val relationshipWithCurrentUser: Relationship
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        user.writeToParcel(dest, flags)
        relationshipWithCurrentUser.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserWithRelationship> = Creator()
    }

    class Creator : Parcelable.Creator<UserWithRelationship> {
        override fun createFromParcel(parcel: Parcel): UserWithRelationship {
            // Reads the user through parcelableCreator before the relationship, matching the write
            // order.
            return UserWithRelationship(parcelableCreator<User>().createFromParcel(parcel),
                Relationship.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<UserWithRelationship?> {
            return arrayOfNulls(size)
        }
    }
}
