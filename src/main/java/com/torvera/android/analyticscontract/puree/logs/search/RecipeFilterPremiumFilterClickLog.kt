package com.torvera.android.analyticscontract.puree.logs.search

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

/**
 * This log should be fired when the user clicks premium only filter.
 *
 * @param keyword keyword entered by the user
 */
@Serializable
data class RecipeFilterPremiumFilterClickLog(
    val keyword: String
) : AnalyticsLog {
    /**
     * Fixed event name, with a recipe prefix although this log is in the search package.
     */
    val event: String = "recipe.filter.premium_filter.click"
}
