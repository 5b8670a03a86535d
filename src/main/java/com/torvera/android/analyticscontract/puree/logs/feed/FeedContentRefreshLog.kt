package com.torvera.android.analyticscontract.puree.logs.feed

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
/**
 * findMethod and via are non-null here; only ref has a default.
 */
class FeedContentRefreshLog(
    @SerializedName("find_method") private val findMethod: FindMethod,
    @SerializedName("via") private val via: Via,
    @SerializedName("ref") private val ref: EventRef = EventRef.FEED
) : AnalyticsLog {

    /**
     * Single value, serialized as "feed".
     */
    enum class EventRef {
        @SerializedName("feed")
        FEED
    }

    @SerializedName("event")
    private val event = "feed.content_refresh"
}
