/*
 * Serializable analytics log that carries a recipe id and a search keyword.
 */
package com.torvera.android.analyticscontract.puree.logs.search

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers pass only recipeId and keyword, because event defaults to a fixed name.
 */
@Serializable
class SearchPaywallRecipeShowLog(
    @SerialName("recipe_id")
    private val recipeId: Int,
    private val keyword: String,
    private val event: String = "search.paywall_recipe.show",
) : AnalyticsLog
