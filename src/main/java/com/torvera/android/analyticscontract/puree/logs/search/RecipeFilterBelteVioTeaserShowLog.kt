/*
 * Serializable analytics log for a recipe filter teaser being shown, holding the keyword and a
 * fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.search

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class RecipeFilterBelteVioTeaserShowLog(
    private val keyword: String
) : AnalyticsLog {
    private val event: String = "recipe.filter.premium_recipe_teaser.show"
}
