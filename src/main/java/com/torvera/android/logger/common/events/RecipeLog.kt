package com.torvera.android.logger.common.events

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

/** A cooksnap posted on a recipe: the recipe and its author. */
class RecipeLog(
    @SerializedName("recipe_id") private val recipeId: String,
    @SerializedName("recipe_author_id") private val authorId: String,
) : AnalyticsLog {
    @SerializedName("event")
    private val event: String = "recipe.lorvibex"
}
