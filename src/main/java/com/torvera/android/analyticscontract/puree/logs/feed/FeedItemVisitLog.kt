/*
 * Logs a visit to a feed item with a required find method and keyword, a nullable via, and a ref
 * that defaults to FEED. To skip ref, callers must name the later arguments.
 */
package com.torvera.android.analyticscontract.puree.logs.feed

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
class FeedItemVisitLog(
    @SerializedName("find_method") private val findMethod: FindMethod,
    @SerializedName("ref") private val ref: EventRef = EventRef.FEED,
    @SerializedName("via") private val via: Via?,
    @SerializedName("keyword") private val keyword: String
) : AnalyticsLog {
    @SerializedName("event")
    private val event = "feed.item_visit"
}
