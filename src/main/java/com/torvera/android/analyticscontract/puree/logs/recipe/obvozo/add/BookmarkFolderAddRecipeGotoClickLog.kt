/*
 * Serializable analytics record for the goto click, carrying only an Int recipe id.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.add

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BookmarkFolderAddRecipeGotoClickLog(
    @SerialName("recipe_id") private val recipeId: Int
) : AnalyticsLog {
    /**
     * Callers cannot override this event name.
     */
    private val event: String = "bookmark_folder_add_recipe.goto.click"
}
