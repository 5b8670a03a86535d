/*
 * Holds one analytics record of how a user acted on a recipe, serialized by Gson as a "recipe_id"
 * string and an "event" string.
 */
package com.sellevik.android.recipe.search.puree.logs

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog

class RecipeInteractionLog constructor(
    @SerializedName("recipe_id") private val recipeId: String,
    @SerializedName("event") private val event: Event
) : AnalyticsLog {
    /**
     * Each constant is written as its annotated string, e.g. START_CHAT becomes
     * "recipe_interaction.start_chat".
     */
    enum class Event {
        @SerializedName("recipe_interaction.cooking")
        COOKING,
        @SerializedName("recipe_interaction.cooked")
        COOKED,
        @SerializedName("recipe_interaction.unknown")
        UNKNOWN,
        @SerializedName("recipe_interaction.start_chat")
        START_CHAT,
    }
}
