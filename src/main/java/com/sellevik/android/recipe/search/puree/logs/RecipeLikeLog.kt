/*
 * Holds one like or unlike of a recipe plus the screen it came from; Gson writes three keys:
 * "recipe_id", "event" and "ref".
 */
package com.sellevik.android.recipe.search.puree.logs

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog

class RecipeLikeLog constructor(
    @SerializedName("recipe_id") private val recipeId: String,
    @SerializedName("event") private val event: Event,
    @SerializedName("ref") private val eventRef: EventRef
) : AnalyticsLog {
    enum class Event {
        @SerializedName("recipe.like")
        LIKE,
        @SerializedName("recipe.unlike")
        UNLIKE
    }

    /**
     * The ref values are screen-style names such as "RecipeView", unlike the dotted event strings;
     * RECIPE_EDIT is written as "RecipeEdit".
     */
    enum class EventRef {
        @SerializedName("Home")
        HOME,
        @SerializedName("RecipeView")
        RECIPE_VIEW,
        @SerializedName("RecipeEdit")
        RECIPE_EDIT
    }
}
