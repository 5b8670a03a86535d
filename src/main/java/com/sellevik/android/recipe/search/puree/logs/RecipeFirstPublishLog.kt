/*
 * Holds one analytics record for a recipe's first-publish flow; with Gson, the fields become the
 * "recipe_id" and "event" JSON keys.
 */
package com.sellevik.android.recipe.search.puree.logs

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog

class RecipeFirstPublishLog constructor(
    @SerializedName("recipe_id") private val recipeId: String,
    @SerializedName("event") private val event: Event
) : AnalyticsLog {

    /**
     * Gson writes each constant as its annotated string, so renaming a constant does not change
     * what is logged.
     */
    enum class Event {
        @SerializedName("recipe.first_publish.dialog_shown")
        DIALOG_SHOWN,
        @SerializedName("recipe.first_publish.share")
        SHARE,
        @SerializedName("recipe.first_publish.post_another")
        POST_ANOTHER,
        @SerializedName("recipe.first_publish.show_recipe")
        SHOW_RECIPE,
    }
}
