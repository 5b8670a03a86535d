/*
 * Carries a suggested ingredient, with its optional image and its recipes, across Android Parcels.
 * `writeToParcel` and `Creator.createFromParcel` form a pair that must read and write the same
 * fields in the same order, because a Parcel stores values by position and not by name. The
 * nullable image is framed by an int presence flag, and the recipe list by a leading count. Nested
 * ids, images and recipes are written by their own `writeToParcel` and read back through their own
 * CREATORs.
 */
package com.torvera.android.entity.feed

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.Image
import com.torvera.android.entity.ingredient.IngredientId

class FeedSuggestedIngredient(
    val id: IngredientId,
    val originalName: String? = null,
    val displayName: String? = null,
    val name: String,
    val searchQuery: String,
    val image: Image?,
    val recipes: List<FeedRecipe>,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedSuggestedIngredient> = Creator()
        /**
         * Uses a default `IngredientId`, empty name and query, a null image and no recipes.
         */
        val EMPTY = FeedSuggestedIngredient(
            id = IngredientId(),
            originalName = null,
            displayName = null,
            name = "",
            searchQuery = "",
            image = null,
            recipes = emptyList(),
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Keep this order in step with `createFromParcel`; moving one write shifts every later
        // read onto the wrong bytes.
        id.writeToParcel(out, flags)
        out.writeString(originalName)
        out.writeString(displayName)
        out.writeString(name)
        out.writeString(searchQuery)
        // The flag lets the reader know whether Image data follows: 0 means null and nothing else
        // is written, while 1 is followed by the image's fields.
        if (image == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            image.writeToParcel(out, flags)
        }
        // The count comes first so the reader knows how many recipe blocks to read; for example,
        // two recipes are written as int 2, then two recipe blocks.
        out.writeInt(recipes.size)
        recipes.forEach {
            it.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<FeedSuggestedIngredient> {
        override fun createFromParcel(parcel: Parcel): FeedSuggestedIngredient {
            val id = IngredientId.CREATOR.createFromParcel(parcel)
            val originalName = parcel.readString()
            val displayName = parcel.readString()
            // These fields are non-null, so a null string here throws a `NullPointerException`.
            val name = parcel.readString()!!
            val searchQuery = parcel.readString()!!
            val image = if (parcel.readInt() == 0) {
                null
            } else {
                Image.CREATOR.createFromParcel(parcel)
            }
            val recipesSize = parcel.readInt()
            // Presizing to the count read avoids regrowing the list while recipes are added.
            val recipes = ArrayList<FeedRecipe>(recipesSize)
            for (i in 0 until recipesSize) {
                recipes.add(FeedRecipe.CREATOR.createFromParcel(parcel))
            }
            return FeedSuggestedIngredient(
                id,
                originalName,
                displayName,
                name,
                searchQuery,
                image,
                recipes,
            )
        }

        override fun newArray(size: Int): Array<FeedSuggestedIngredient?> {
            return arrayOfNulls(size)
        }
    }
}
