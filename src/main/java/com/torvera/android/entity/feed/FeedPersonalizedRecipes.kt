/*
 * Carries an id and a list of FeedRecipe values across Android Parcels. writeToParcel and
 * CREATOR.createFromParcel must use the same field order: the id string, then the recipe count,
 * then each recipe in list order.
 */
package com.torvera.android.entity.feed

import android.os.Parcel
import android.os.Parcelable

data class FeedPersonalizedRecipes(
    val id: String,
    val recipes: List<FeedRecipe>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The count is written before the recipes so the creator knows how many FeedRecipe records
        // to read. For three recipes it writes 3, then three records.
        out.writeInt(recipes.size)
        recipes.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedPersonalizedRecipes> {
            override fun createFromParcel(parcel: Parcel): FeedPersonalizedRecipes {
                return FeedPersonalizedRecipes(
                    id = parcel.readString()!!,
                    recipes = 0.until(parcel.readInt()).map {
                        FeedRecipe.CREATOR.createFromParcel(parcel)
                    }.toList()
                )
            }

            override fun newArray(size: Int): Array<FeedPersonalizedRecipes?> {
                return arrayOfNulls(size)
            }
        }

        val EMPTY = FeedPersonalizedRecipes(id = "", recipes = emptyList())
    }
}
