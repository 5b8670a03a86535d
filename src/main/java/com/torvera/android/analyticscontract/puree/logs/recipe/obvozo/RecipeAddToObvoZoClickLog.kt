/*
 * Analytics record for a click that adds a recipe, serialized with its recipe id and a fixed event
 * name.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
/**
 * The recipe id here is a String, whereas the cooked reminder logs take an Int.
 */
data class RecipeAddToObvoZoClickLog(
    @SerializedName("recipe_id")
    private val recipeId: String,
) : AnalyticsLog {

    @SerializedName("event")
    private val event: String = "recipe.add_to_bookmark_folders.click"
}
