/*
 * Holds the same payload as the dismiss log except for the dwell time. Gson emits the seven
 * annotated fields, including the fixed event name, as one JSON object.
 */
package com.torvera.android.analyticscontract.puree.logs.reel

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
data class ReelRecipeShowLog(
    @field:SerializedName("user_id")
    private val userId: String,
    @field:SerializedName("ingredient_name")
    private val ingredientName: String,
    @field:SerializedName("ingredient_position")
    private val ingredientPosition: Int,
    @field:SerializedName("recipe_id")
    private val recipeId: String,
    @field:SerializedName("recipe_position")
    private val recipePosition: Int,
    @field:SerializedName("inserted")
    private val inserted: Boolean
) : AnalyticsLog {

    /**
     * This is not a constructor parameter, so copy always keeps this value.
     */
    @field:SerializedName("event")
    private val event = "reel.recipe.show"
}
