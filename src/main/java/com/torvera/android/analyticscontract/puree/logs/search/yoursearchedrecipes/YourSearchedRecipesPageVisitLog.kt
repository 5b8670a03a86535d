/*
 * Serializable analytics log pairing a keyword, a suggestion-type reference and a page number with
 * recipe ids, which are turned into a metadata string once, when the log is constructed.
 */
package com.torvera.android.analyticscontract.puree.logs.search.yoursearchedrecipes

import extensions.joinToMetadata
import kotlinx.serialization.Serializable
import analytics.AnalyticsLog
@Serializable
data class YourSearchedRecipesPageVisitLog(
    private val keyword: String,
    private val ref: YourSearchedRecipesSuggestionTypeLog,
    private val page: Int,
    private val recipeIds: List<String>
) : AnalyticsLog {
    private val event: String = "your_recipes.page.visit"

    // Recipe ids, each wrapped in double quotes
    private val metadata: String = recipeIds.joinToMetadata { "\"$it\"" }
}
