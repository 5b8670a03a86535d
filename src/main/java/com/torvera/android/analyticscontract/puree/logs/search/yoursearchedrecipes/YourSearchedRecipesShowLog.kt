/*
 * Builds a serializable analytics log for a shown list of searched recipes for a keyword. It
 * records position, page, suggestion types under the suggestion_type key, and the recipe ids.
 */
package com.torvera.android.analyticscontract.puree.logs.search.yoursearchedrecipes

import analytics.AnalyticsLog
import extensions.joinToMetadata
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class YourSearchedRecipesShowLog(
    private val keyword: String,
    private val position: Int,
    private val page: Int,
    @SerialName("suggestion_type")
    private val suggestionTypes: List<YourSearchedRecipesSuggestionTypeLog>,
    private val recipeIds: List<String>
) : AnalyticsLog {
    private val event: String = "search.your_recipes.show"
    /**
     * Each recipe id is quoted before joinToMetadata sees it, so the id abc is passed as "abc".
     */
    private val metadata: String = recipeIds.joinToMetadata { recipeId -> "\"$recipeId\"" }
}
