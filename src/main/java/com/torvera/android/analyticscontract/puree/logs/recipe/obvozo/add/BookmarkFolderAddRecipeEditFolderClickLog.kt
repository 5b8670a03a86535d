/*
 * Serializable analytics record for an edit-folder click, with recipe, folder and premium fields.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.add

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkFolderAddRecipeEditFolderClickLog(
    @SerialName("recipe_id") private val recipeId: String,
    @SerialName("bookmark_folder_id") private val bookmarkFolderId: Long,
    private val premium: Boolean
) : AnalyticsLog {
    /**
     * Because it sits outside the constructor, callers cannot set it and data-class equals ignores
     * it.
     */
    private val event: String = "bookmark_folder_add_recipe.edit_folder.click"
}
