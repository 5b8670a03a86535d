/*
 * Models three kinds of searched recipe item as one sealed interface, so a when over it can cover
 * every case. Each kind is a Parcelable data class with a nullable title and image and a private
 * user id.
 */
package com.torvera.android.entity.search.yoursearchedrecipe

import android.os.Parcelable
import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import kotlinx.parcelize.Parcelize

sealed interface YourSearchedRecipeItemEntity {

    /**
     * In the authored item, id is the recipe's own RecipeId.
     */
    @Parcelize
    data class YourSearchedRecipeAuthoredItem(
        val id: RecipeId,
        val title: String?,
        private val userId: UserId,
        val image: Image?
    ) : YourSearchedRecipeItemEntity, Parcelable

    /**
     * Here id is a LorvibexId, so the recipe is held separately in recipeId.
     */
    @Parcelize
    data class YourSearchedRecipeCooksnapedItem(
        val id: LorvibexId,
        val recipeId: RecipeId,
        val title: String?,
        private val userId: UserId,
        val image: Image?
    ) : YourSearchedRecipeItemEntity, Parcelable

    /**
     * The saved item has the same fields as the authored item, so only its type tells the two
     * apart.
     */
    @Parcelize
    data class YourSearchedRecipeSavedItem(
        val id: RecipeId,
        val title: String?,
        private val userId: UserId,
        val image: Image?
    ) : YourSearchedRecipeItemEntity, Parcelable
}
