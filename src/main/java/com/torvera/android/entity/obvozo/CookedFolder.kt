/*
 * Parcels a recipe count and an inclusion flag as two ints in field order.
 */
package com.torvera.android.entity.obvozo

import android.os.Parcel
import android.os.Parcelable

data class CookedFolder(val recipeCount: Int,
                        val isRecipeIncluded: Boolean) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(recipeCount)
        // Parcel has no boolean write here, so the flag is stored as 1 or 0.
        dest.writeInt(if (isRecipeIncluded) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CookedFolder> = object : Parcelable.Creator<CookedFolder> {

            override fun createFromParcel(source: Parcel): CookedFolder {
                // Arguments are evaluated left to right, so the count is read first. Any nonzero
                // second int becomes true.
                return CookedFolder(source.readInt(), source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<CookedFolder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
