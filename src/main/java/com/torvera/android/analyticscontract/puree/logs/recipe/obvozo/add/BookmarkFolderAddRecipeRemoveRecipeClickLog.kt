/*
 * Serializable analytics record for removing a recipe, with a String recipe id and a folder id but
 * no premium flag.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.add

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkFolderAddRecipeRemoveRecipeClickLog(
    @SerialName("recipe_id") private val recipeId: String,
    @SerialName("bookmark_folder_id") private val bookmarkFolderId: Long
) : AnalyticsLog {
    /**
     * This property is not part of data-class equality.
     */
    private val event: String = "bookmark_folder_add_recipe.remove_recipe.click"
}
