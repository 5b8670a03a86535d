/*
 * Records a click on the close action of the bookmark-folder add-recipe flow, keyed by recipe id.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.add

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkFolderAddRecipeCloseClickLog(
    @SerialName("recipe_id")
    val recipeId: String
) : AnalyticsLog {
    /**
     * Body property, not constructor parameter, so equals, hashCode and copy ignore it.
     */
    val event = "bookmark_folder_add_recipe.close.click"
}
