/*
 * Serializable click log carrying recipe and bookmark folder ids under snake_case keys, with a
 * fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.add

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkFolderAddRecipeAddRecipeClickLog(
    @SerialName("recipe_id")
    val recipeId: String,
    @SerialName("bookmark_folder_id")
    val bookmarkFolderId: Long,
) : AnalyticsLog {
    /**
     * Declared in the body, so copy() and equals() ignore it.
     */
    val event: String = "bookmark_folder_add_recipe.add_recipe.click"
}
