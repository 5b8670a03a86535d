/*
 * Carries the ingredient and recipe context plus a dwell time in seconds. Gson writes every
 * annotated field, including the fixed event name, into one JSON object.
 */
package com.torvera.android.analyticscontract.puree.logs.reel

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
data class ReelRecipeDismissLog(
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
    private val inserted: Boolean,
    @field:SerializedName("dwell_time_sec")
    private val dwellTimeSec: Float
) : AnalyticsLog {
    /**
     * This field is declared in the body, so the data class equals, hashCode, toString and copy
     * leave it out.
     */
    @field:SerializedName("event")
    private val event = "reel.recipe.dismiss"
}
