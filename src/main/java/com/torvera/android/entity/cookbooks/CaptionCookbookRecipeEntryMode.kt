/*
 * A sealed Parcelable type with two variants, so a when over it needs no else branch; both
 * variants carry the CookbookId.
 */
package com.torvera.android.entity.cookbooks

import android.os.Parcelable
import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.entity.ids.RecipeId
import kotlinx.parcelize.Parcelize

sealed class CaptionCookbookRecipeEntryMode : Parcelable {

    /**
     * Carries the full existing CookbookRecipe.
     */
    @Parcelize
    data class EditCaptionCookbookRecipeEntryMode(
        val cookbookRecipe: CookbookRecipe,
        val cookbookId: CookbookId
    ) : CaptionCookbookRecipeEntryMode()

    /**
     * Carries only a RecipeId, with no CookbookRecipe yet.
     */
    @Parcelize
    data class CreateCaptionCookbookRecipeEntryMode(
        val recipeId: RecipeId,
        val cookbookId: CookbookId
    ) : CaptionCookbookRecipeEntryMode()
}
