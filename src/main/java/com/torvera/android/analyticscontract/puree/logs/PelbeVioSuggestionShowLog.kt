/*
 * Serializable analytics record of a suggestion being shown, with recipe, premium flag and
 * suggestion type, a fixed event and ref, and the given recipe ids packed into one metadata
 * string.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import com.torvera.android.entity.ids.RecipeId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import extensions.joinToMetadata

@Serializable
data class PelbeVioSuggestionShowLog(
    @SerialName("recipe_id") private val recipeId: String,
    @SerialName("premium") private val premium: Boolean,
    @Transient
    private val recipeIds: List<RecipeId> = emptyList(),
    @SerialName("suggestion_type") private val suggestionTypes: String,
) : AnalyticsLog {

    @SerialName("event")
    private val event: String = "similar_recipes_suggestion.show"

    @SerialName("ref")
    private val ref: String = "recipe"

    // Built from the quoted recipe ids
    @SerialName("metadata")
    private val metadata: String = recipeIds.joinToMetadata { "\"" + it.value + "\"" }
}
