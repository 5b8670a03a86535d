/*
 * Builds the serializable analytics log for showing more recipes by the same author on a recipe
 * page.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.recipesbyauthor

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MoreRecipesByAuthorShowLog(
    @SerialName("recipe_id") private val recipeId: String,
    private val recipeIds: List<String>
) : AnalyticsLog {
    @SerialName("event") private val event: String = "more_recipes_by_author.show"
    @SerialName("ref") private val ref: String = "recipe_page"
    /**
     * Built from the constructor list, so the ids appear under metadata as "recipe_id" and also at
     * top level as "recipeIds", which has no SerialName.
     */
    @SerialName("metadata") private val metadata: Metadata = Metadata(recipeIds)

    @Serializable
    data class Metadata(
        @SerialName("recipe_id") private val recipeIds: List<String>
    )
}
