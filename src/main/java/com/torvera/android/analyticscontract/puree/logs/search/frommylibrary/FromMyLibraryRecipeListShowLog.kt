/*
 * Serializable analytics record of a shown from-my-library recipe list; the recipe ids are also
 * rendered as a quoted metadata string when the object is built.
 */
package com.torvera.android.analyticscontract.puree.logs.search.frommylibrary

import extensions.joinToMetadata
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import analytics.AnalyticsLog
@Serializable
data class FromMyLibraryRecipeListShowLog(
    val keyword: String,
    val position: Int,
    val page: Int,
    @SerialName("suggestion_type") val suggestionTypes: List<FromMyLibraryRecipesSuggestionTypeLog>,
    val recipeIds: List<String>
) : AnalyticsLog {
    /**
     * Fixed event name, which differs from the click log's only by its show suffix.
     */
    val event: String = "search.from_mylibrary_recipes.show"

    // Recipe ids, each wrapped in double quotes
    val metadata: String = recipeIds.joinToMetadata { "\"$it\"" }
}
