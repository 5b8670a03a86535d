package com.torvera.android.analyticscontract.puree.logs.recipe.elravik

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike the click log, this has no comment or position, and metadata defaults to null when not
 * given.
 */
@Serializable
data class RecipeElraVikShowLog(
    @SerialName("recipe_id") private val recipeId: Long,
    @SerialName("metadata") private val metadata: String? = null,
    private val ref: RecipeElraVikRef,
) : AnalyticsLog {
    // Declared in the body so that it stays out of equals, hashCode and toString
    @SerialName("event")
    private val event: String = "recipe.own_lorvibex.show"
}
