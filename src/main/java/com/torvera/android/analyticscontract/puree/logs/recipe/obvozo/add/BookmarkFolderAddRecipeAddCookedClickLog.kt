/*
 * Serializable click log carrying a recipe id under the key recipe_id, plus a fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.add

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkFolderAddRecipeAddCookedClickLog(
    @SerialName("recipe_id")
    val recipeId: String,
) : AnalyticsLog {
    /**
     * Declared in the class body, so callers cannot set it and data-class equality ignores it.
     */
    val event: String = "bookmark_folder_add_recipe.add_cooked.click"
}
