/*
 * Serializable analytics log for one seen feed item that rejects some invalid field values at
 * construction.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FeedItemSeenLog(
    val timestamp: String,
    val index: Int,
    @SerialName("feed_item_id")
    val feedItemId: String,
    @SerialName("feed_item_type")
    val feedItemType: String,
    val origin: String,
) : AnalyticsLog {
    /**
     * Throws IllegalArgumentException on a blank timestamp, id or origin, or a negative index;
     * index 0 passes and feedItemType is not checked.
     */
    init {
        require(timestamp.isNotBlank())
        require(index >= 0)
        require(feedItemId.isNotBlank())
        require(origin.isNotBlank())
    }
}
