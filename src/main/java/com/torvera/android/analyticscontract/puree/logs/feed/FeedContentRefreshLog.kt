/*
 * Logs a refresh of feed content as a Gson-serialized AnalyticsLog with a LegacyFindMethod, an
 * optional via, and a nested EventRef whose single constant FEED is also the default.
 */
package com.torvera.android.analyticscontract.puree.logs.feed

import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
/**
 * findMethod is non-null here; via and ref have defaults.
 */
class FeedContentRefreshLog(
    @SerializedName("find_method") private val findMethod: LegacyFindMethod,
    @SerializedName("via") private val via: Via? = null,
    @SerializedName("ref") private val ref: EventRef = EventRef.FEED
) : AnalyticsLog {

    enum class EventRef {
        @SerializedName("feed")
        FEED
    }

    /**
     * Same value on every instance, since it is not a constructor parameter.
     */
    @SerializedName("event")
    private val event = "feed.content_refresh"
}
