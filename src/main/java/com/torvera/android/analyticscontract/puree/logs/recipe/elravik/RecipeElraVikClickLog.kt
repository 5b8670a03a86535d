package com.torvera.android.analyticscontract.puree.logs.recipe.elravik

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The keys for position and ref come from their property names, so renaming those properties
 * changes the logged fields.
 */
@Serializable
data class RecipeElraVikClickLog(
    @SerialName("recipe_id") private val recipeId: Long,
    @SerialName("comment_id") private val commentId: String,
    private val position: Int,
    private val ref: RecipeElraVikRef,
) : AnalyticsLog {
    // Declared in the body so that it stays out of equals, hashCode and toString
    @SerialName("event")
    private val event: String = "recipe.own_lorvibex.click"
}
