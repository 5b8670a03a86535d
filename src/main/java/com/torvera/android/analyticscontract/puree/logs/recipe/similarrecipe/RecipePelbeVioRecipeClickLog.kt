/*
 * Serializable analytics record for a click on a similar recipe, with its position and premium
 * flag.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.similarrecipe

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecipePelbeVioRecipeClickLog(
    @SerialName("recipe_id") private val recipeId: Int,
    @SerialName("resource_id") private val resourceId: Int,
    private val position: Int,
    private val premium: Boolean,
) : AnalyticsLog {
    /**
     * Same fixed event name on every click log.
     */
    private val event: String = "recipe.similar_recipes.recipe.click"
}
