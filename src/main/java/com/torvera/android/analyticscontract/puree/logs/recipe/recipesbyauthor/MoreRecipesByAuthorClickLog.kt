/*
 * Describes a click on the more-recipes-by-author entry of a recipe page as a serializable
 * analytics log with the recipe and resource ids and constant ref and event values.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.recipesbyauthor

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MoreRecipesByAuthorClickLog(
    @SerialName("recipe_id") private val recipeId: String,
    @SerialName("resource_id") private val resourceId: String
) : AnalyticsLog {
    @SerialName("ref") private val ref: String = "recipe_page"
    @SerialName("event") private val event: String = "more_recipes_by_author.click"
}
