/*
 * Gson turns this into a JSON object holding recipe_id and an event key whose string is the same
 * for every instance.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.add

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
data class BookmarkFolderAddRecipeRemoveCookedClickLog(
    @field:SerializedName("recipe_id")
    private val recipeId: String
) : AnalyticsLog {
    @field:SerializedName("event")
    private val event = "bookmark_folder_add_recipe.remove_cooked.click"
}
