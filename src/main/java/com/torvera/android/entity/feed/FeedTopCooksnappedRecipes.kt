/*
 * Carries a titled group of recipe entries across Android Parcels by hand. writeToParcel writes
 * the id, title and subtitle, then the recipe count and each recipe, and CREATOR reads them back
 * in that order from the same parcel.
 */
package com.torvera.android.entity.feed

import android.os.Parcel
import android.os.Parcelable

data class FeedTopCooksnappedRecipes(
    val id: String,
    val title: String,
    val subtitle: String,
    val recipes: List<FeedTopCooksnappedRecipe>
) : Parcelable {
    companion object {
        private val EMPTY = FeedTopCooksnappedRecipes(
            id = "",
            title = "",
            subtitle = "",
            recipes = emptyList()
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedTopCooksnappedRecipes> {
            // Each readString result is asserted non-null, so a null at any of these three
            // positions throws instead of building an object.
            override fun createFromParcel(parcel: Parcel) = FeedTopCooksnappedRecipes(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                recipes = List(parcel.readInt()) { FeedTopCooksnappedRecipe.CREATOR.createFromParcel(parcel) }
            )

            override fun newArray(size: Int) = arrayOfNulls<FeedTopCooksnappedRecipes>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(subtitle)
        // The count comes first so the reader knows how many items follow: with three recipes, 3
        // is written, then three records back to back.
        dest.writeInt(recipes.size)
        recipes.forEach { item -> item.writeToParcel(dest, flags) }
    }
}
