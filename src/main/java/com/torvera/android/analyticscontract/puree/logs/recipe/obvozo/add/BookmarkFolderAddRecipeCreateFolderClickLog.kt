/*
 * Records a create-folder click in the add-recipe flow, with recipe id and premium flag.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.add

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkFolderAddRecipeCreateFolderClickLog(
    @SerialName("recipe_id")
    val recipeId: String,
    val premium: Boolean
) : AnalyticsLog {
    /**
     * Kept out of the constructor, so two logs with equal recipeId and premium compare equal.
     */
    val event = "bookmark_folder_add_recipe.create_folder.click"
}
