/*
 * Serializable analytics record for tapping a folder, holding an Int recipe id, a folder id, a
 * position string and a premium flag.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.add

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BookmarkFolderAddRecipeFolderClickLog(
    @SerialName("recipe_id")
    private val recipeId: Int,
    @SerialName("bookmark_folder_id")
    private val bookmarkFolderId: Long,
    private val position: String,
    private val premium: Boolean
) : AnalyticsLog {
    private val event: String = "bookmark_folder_add_recipe.folder.click"
}
