/*
 * Names the tabs of a recipe collection and parcels each one as its constant name.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable

enum class RecipeCollectionTab : Parcelable {
    ALL,
    MINE,
    OTHERS;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecipeCollectionTab> {
            // valueOf throws on any name not among these constants.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<RecipeCollectionTab?> = arrayOfNulls(size)
        }
    }
}
