/*
 * Serializable analytics log for a recipe click on the search paywall, with recipe ID, keyword and
 * event name.
 */
package com.torvera.android.analyticscontract.puree.logs.search

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SearchPaywallRecipeClickLog(
    @SerialName("recipe_id") private val recipeId: Int,
    private val keyword: String,
    private val event: String = "search.paywall_recipe.click"
) : AnalyticsLog
