package com.torvera.android.recipe.pager

import android.os.Bundle
import androidx.navigation.NavArgs

/** The recipe collection pager's arguments, in Safe Args' plain form: the collection, and the recipe it opens on. */
data class RecipeCollectionViewPagerArgs(val collectionContentId: String, val openRecipePosition: Int = 0) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("collectionContentId", collectionContentId)
        putInt("openRecipePosition", openRecipePosition)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecipeCollectionViewPagerArgs {
            val collectionContentId = requireNotNull(bundle.getString("collectionContentId")) {
                "Required argument \"collectionContentId\" is missing"
            }
            return RecipeCollectionViewPagerArgs(collectionContentId, bundle.getInt("openRecipePosition", 0))
        }
    }
}
