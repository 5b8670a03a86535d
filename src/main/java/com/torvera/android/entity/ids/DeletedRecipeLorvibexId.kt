/*
 * Long wrapper for Parcel and kotlinx.serialization that takes Long.MIN_VALUE when no value is
 * given; toString returns just the digits, so the default prints as -9223372036854775808.
 */
package com.torvera.android.entity.ids

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class DeletedRecipeLorvibexId(
    val value: Long = Long.MIN_VALUE
) : Parcelable {
    /**
     * Writes one long, which the single readLong in createFromParcel consumes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "$value"
    }

    companion object CREATOR : Parcelable.Creator<DeletedRecipeLorvibexId> {
        override fun createFromParcel(parcel: Parcel): DeletedRecipeLorvibexId {
            return DeletedRecipeLorvibexId(parcel.readLong())
        }

        override fun newArray(size: Int): Array<DeletedRecipeLorvibexId?> {
            return arrayOfNulls(size)
        }
    }
}
