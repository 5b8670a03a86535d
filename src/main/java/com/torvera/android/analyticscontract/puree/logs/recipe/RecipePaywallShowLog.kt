/*
 * Defines the Gson-serialized log for a recipe paywall coming into view, carrying the numeric
 * recipe id, find method and via.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia

/**
 * A premium recipe's paywall came into view on its recipe page.
 */
data class RecipePaywallShowLog(
    @SerializedName("recipe_id")
    private val recipeId: Int,
    @SerializedName("find_method")
    private val findMethod: LegacyFindMethod,
    @SerializedName("via")
    private val via: LegacyVia,
) : AnalyticsLog {
    /**
     * Constant event name, written by Gson under the event key.
     */
    @SerializedName("event")
    private val event: String = "recipe.paywall.show"
}
