/*
 * Serializable analytics log holding a search keyword, a page number and an event name that is the
 * same for every instance.
 */
package com.torvera.android.analyticscontract.puree.logs.search.yoursearchedrecipes

import kotlinx.serialization.Serializable
import analytics.AnalyticsLog
@Serializable
data class YourSearchedRecipesLoadLog(
    private val keyword: String,
    private val page: Int
) : AnalyticsLog {
    private val event: String = "search.your_recipes.load"
}
