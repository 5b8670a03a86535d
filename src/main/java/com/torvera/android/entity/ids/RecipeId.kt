/*
 * String-based Parcelable id that parcels its text as one string; the companion also holds a
 * shared instance named empty.
 */
package com.torvera.android.entity.ids

import android.os.Parcel
import android.os.Parcelable

data class RecipeId(val value: String): Parcelable {

    val valueText: String
        get() = value

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RecipeId> {
        /**
         * The !! throws when the parcel yields a null string, so no id is created with a null
         * value.
         */
        override fun createFromParcel(parcel: Parcel): RecipeId = RecipeId(parcel.readString()!!)

        override fun newArray(size: Int): Array<RecipeId?> = arrayOfNulls(size)
        val empty: RecipeId = RecipeId("")
    }
}
