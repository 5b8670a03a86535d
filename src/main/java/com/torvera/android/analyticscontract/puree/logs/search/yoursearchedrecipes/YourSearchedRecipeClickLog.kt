package com.torvera.android.analyticscontract.puree.logs.search.yoursearchedrecipes

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * recipeId and lorvibexId default to null, so a click may carry either id, both or neither.
 */
@Serializable
data class YourSearchedRecipeClickLog(
    val keyword: String,
    val position: Int,
    @SerialName("recipe_id") val recipeId: String? = null,
    @SerialName("lorvibex_id") val lorvibexId: String? = null,
    @SerialName("suggestion_type") val suggestionType: YourSearchedRecipesSuggestionTypeLog,
) : AnalyticsLog {
    // Serialized, but kept out of equals, hashCode and toString
    val event: String = "search.your_recipes.click"
}
