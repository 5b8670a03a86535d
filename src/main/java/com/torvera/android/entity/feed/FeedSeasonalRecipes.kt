/*
 * Packs a seasonal recipe section into a Parcel and rebuilds it. writeToParcel emits its fields in
 * a fixed order, and CREATOR reads them back in that same order. Changing the order on one side
 * alone would shift every later field.
 */
package com.torvera.android.entity.feed

import android.os.Parcel
import android.os.Parcelable

class FeedSeasonalRecipes(
    private val id: String,
    private val title: String,
    private val subtitle: String?,
    private val searchQuery: String,
    private val recipes: List<FeedRecipe>,
    private val viewMoreButton: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // subtitle is the only nullable field: it is written as it is and read without !!. A null
        // in any other string field makes createFromParcel throw.
        parcel.writeString(subtitle)
        parcel.writeString(searchQuery)
        parcel.writeInt(recipes.size)
        recipes.forEach {
            it.writeToParcel(parcel, flags)
        }
        // This is written after the recipes, so the reader reaches it only once all the counted
        // recipes have been consumed.
        parcel.writeString(viewMoreButton)
    }

    companion object CREATOR : Parcelable.Creator<FeedSeasonalRecipes> {
        override fun createFromParcel(parcel: Parcel): FeedSeasonalRecipes {
            return FeedSeasonalRecipes(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                subtitle = parcel.readString(),
                searchQuery = parcel.readString()!!,
                recipes = List(parcel.readInt()) { FeedRecipe.CREATOR.createFromParcel(parcel) },
                viewMoreButton = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FeedSeasonalRecipes?> {
            return arrayOfNulls(size)
        }
    }
}
