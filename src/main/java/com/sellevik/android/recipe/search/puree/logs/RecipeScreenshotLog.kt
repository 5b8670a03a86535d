/*
 * Records a screenshot of a recipe by a user; Gson writes "recipe_id", "user_id" and "event", the
 * last always "recipe.screenshot" since Event has one constant.
 */
package com.sellevik.android.recipe.search.puree.logs

import com.google.gson.annotations.SerializedName
import com.sellevik.android.recipe.search.AnalyticsEvent

class RecipeScreenshotLog constructor(
    @SerializedName("recipe_id") private val recipeId: String,
    @SerializedName("user_id") private val userId: String,
    @SerializedName("event") private val event: Event
) : AnalyticsEvent {
    enum class Event {
        @SerializedName("recipe.screenshot")
        SCREENSHOT
    }
}
