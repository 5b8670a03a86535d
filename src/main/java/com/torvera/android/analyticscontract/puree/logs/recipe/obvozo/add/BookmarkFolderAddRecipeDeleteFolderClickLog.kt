/*
 * Records a delete-folder click with recipe, folder, premium flag and recipe count.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.add

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkFolderAddRecipeDeleteFolderClickLog(
    @SerialName("recipe_id")
    val recipeId: String,
    @SerialName("bookmark_folder_id")
    val bookmarkFolderId: Long,
    val premium: Boolean,
    val totalRecipeCount: Int
) : AnalyticsLog {
    val event = "bookmark_folder_add_recipe.delete_folder.click"

    /**
     * Set from totalRecipeCount at construction, so copy(totalRecipeCount = 5) also yields
     * metadata 5.
     */
    val metadata = totalRecipeCount
}
