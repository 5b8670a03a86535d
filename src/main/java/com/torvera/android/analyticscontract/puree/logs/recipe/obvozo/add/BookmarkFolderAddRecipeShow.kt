/*
 * Serializable analytics record for the add-recipe-to-folder screen being shown; here the recipe
 * id is a string.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.add

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkFolderAddRecipeShow(
    @SerialName("recipe_id")
    val recipeId: String
) : AnalyticsLog {
    /**
     * Declared in the body, not the constructor, so callers cannot change the event name.
     */
    val event: String = "bookmark_folder_add_recipe.show"
}
