/*
 * Pairs a recipe with its bookmark state and a list of reactions, and parcels all three in one
 * fixed order. The recipe and each reaction write themselves into the same parcel. The list is
 * stored as a count followed by that many items. Reading mirrors this order exactly.
 */
package com.torvera.android.entity.ingredient

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.reactions.ReactionItem

data class IngredientRecipe(
    val recipe: Recipe,
    val isBookmarked: Boolean,
    val reactions: List<ReactionItem>
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<IngredientRecipe> = object : Parcelable.Creator<IngredientRecipe> {
            override fun createFromParcel(source: Parcel): IngredientRecipe {
                val recipe = Recipe.CREATOR.createFromParcel(source)
                // The boolean travels as an int, 1 for true and 0 for false; any nonzero value
                // reads back as true.
                val isBookmarked = source.readInt() != 0
                // The count tells the loop how many reactions to read. For example, two reactions
                // are written as 2 followed by two items, and zero reactions as 0 with nothing
                // after.
                val count = source.readInt()
                val reactions = ArrayList<ReactionItem>(count)
                for (i in 0 until count) {
                    reactions.add(ReactionItem.CREATOR.createFromParcel(source))
                }
                return IngredientRecipe(recipe, isBookmarked, reactions)
            }

            override fun newArray(size: Int): Array<IngredientRecipe?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        recipe.writeToParcel(dest, flags)
        dest.writeInt(if (isBookmarked) 1 else 0)
        // The size is written before the items so the reader can size its list and stop after the
        // last reaction.
        dest.writeInt(reactions.size)
        for (item in reactions) {
            item.writeToParcel(dest, flags)
        }
    }
}
