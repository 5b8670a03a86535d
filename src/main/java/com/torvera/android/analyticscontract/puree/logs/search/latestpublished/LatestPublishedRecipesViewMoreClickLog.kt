/*
 * Analytics log record for a view-more click on latest published recipes; its only constructor
 * value is the ref.
 */
package com.torvera.android.analyticscontract.puree.logs.search.latestpublished

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class LatestPublishedRecipesViewMoreClickLog(
    private val ref: LatestPublishedRecipesRef,
) : AnalyticsLog {
    // Serialized, but left out of equals/hashCode/toString
    private val event: String = "latest_published_recipes.view_more.click"
}
