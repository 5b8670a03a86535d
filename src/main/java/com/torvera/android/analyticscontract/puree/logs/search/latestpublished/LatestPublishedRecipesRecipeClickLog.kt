/*
 * Serializable analytics log for a recipe click in latest published recipes, pairing the clicked
 * recipe id (serialized as "recipe_id") with a LatestPublishedRecipesRef and a fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.search.latestpublished

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LatestPublishedRecipesRecipeClickLog(
    @SerialName("recipe_id")
    val recipeId: String,
    val ref: LatestPublishedRecipesRef,
) : AnalyticsLog {

    /**
     * Every instance has this same value, unlike recipeId and ref, which come from the
     * constructor.
     */
    val event = "latest_published_recipes.recipe.click"
}
