/*
 * Wraps a Long identifier so it can pass through an Android Parcel; writeToParcel and
 * createFromParcel must stay symmetric, each handling exactly one long.
 */
package com.torvera.android.entity.ids

import android.os.Parcel
import android.os.Parcelable

data class RecipeCollectionId(val value: Long) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RecipeCollectionId> {
        override fun createFromParcel(parcel: Parcel): RecipeCollectionId {
            // Reads back the single long that writeToParcel wrote.
            return RecipeCollectionId(parcel.readLong())
        }

        override fun newArray(size: Int): Array<RecipeCollectionId?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(value)
    }
}
