/*
 * Serializable analytics record of a recipe click in from-my-library search results.
 */
package com.torvera.android.analyticscontract.puree.logs.search.frommylibrary

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import analytics.AnalyticsLog
@Serializable
data class FromMyLibraryRecipeClickLog(
    val page: Int,
    val keyword: String,
    @SerialName("recipe_id") val recipeId: String? = null,
    val position: Int,
    @SerialName("suggestion_type") val suggestionType: FromMyLibraryRecipesSuggestionTypeLog
) : AnalyticsLog {
    /**
     * Constant event name; kotlinx.serialization omits defaulted properties like this unless
     * encodeDefaults is enabled.
     */
    val event: String = "search.from_mylibrary_recipes.click"
}
