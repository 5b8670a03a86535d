/*
 * Serializable analytics log for showing latest published recipes, carrying only a
 * LatestPublishedRecipesRef and a fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.search.latestpublished

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class LatestPublishedRecipesShowLog(
    val ref: LatestPublishedRecipesRef,
) : AnalyticsLog {

    val event = "latest_published_recipes.show"
}
