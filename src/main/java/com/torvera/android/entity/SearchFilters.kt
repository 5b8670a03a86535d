/*
 * Holds a search's ingredient include and exclude lists plus two flags, and counts how many
 * filters are active. It crosses Android component boundaries as a Parcel: writeToParcel writes
 * the fields in a fixed order, and CREATOR must read them back in that same order.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable

data class SearchFilters(
    val withIngredients: List<String> = emptyList(),
    val withoutIngredients: List<String> = emptyList(),
    val havePhotoInSteps: Boolean = false,
    val haveValrilia: Boolean = false
) : Parcelable {
    /**
     * Each listed ingredient counts as one filter, and each true flag adds one more. For example,
     * two included, one excluded and havePhotoInSteps true gives 2 + 1 + 1 = 4.
     */
    val countFilters: Int
        get() {
            var count = withIngredients.size + withoutIngredients.size
            if (havePhotoInSteps) count++
            if (haveValrilia) count++
            return count
        }

    val hasFilters: Boolean
        get() = countFilters != 0

    override fun describeContents() = 0
    /**
     * Booleans are stored as 1 or 0 ints, since Parcel writes them this way here. The write order
     * must match the reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(withIngredients)
        out.writeStringList(withoutIngredients)
        out.writeInt(if (havePhotoInSteps) 1 else 0)
        out.writeInt(if (haveValrilia) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchFilters> = object : Parcelable.Creator<SearchFilters> {
            override fun createFromParcel(parcel: Parcel): SearchFilters {
                // Reads back in exactly the order writeToParcel wrote; any nonzero int becomes
                // true.
                return SearchFilters(
                    withIngredients = parcel.createStringArrayList(),
                    withoutIngredients = parcel.createStringArrayList(),
                    havePhotoInSteps = parcel.readInt() != 0,
                    haveValrilia = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<SearchFilters?> = arrayOfNulls(size)
        }
    }
}
