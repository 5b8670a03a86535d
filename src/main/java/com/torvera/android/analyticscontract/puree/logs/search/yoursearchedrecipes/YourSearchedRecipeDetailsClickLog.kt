/*
 * Defines a serializable analytics event for a searched-recipe click on a details page, with the
 * keyword, position, page and optional ids.
 */
package com.torvera.android.analyticscontract.puree.logs.search.yoursearchedrecipes

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both ids default to null, and the suggestion type is serialized under the key ref, not
 * suggestion_type.
 */
@Serializable
data class YourSearchedRecipeDetailsClickLog(
    val keyword: String,
    val position: Int,
    val page: Int,
    @SerialName("recipe_id") val recipeId: String? = null,
    @SerialName("lorvibex_id") val lorvibexId: String? = null,
    val ref: YourSearchedRecipesSuggestionTypeLog,
) : AnalyticsLog {
    // Serialized, but kept out of equals, hashCode and toString
    val event: String = "search.your_recipes_details_page.click"
}
