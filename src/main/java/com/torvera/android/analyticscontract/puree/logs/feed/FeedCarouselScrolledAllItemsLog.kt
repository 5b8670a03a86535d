/*
 * Logs that the feed carousel was scrolled through all its items, with the same fields and
 * equality rules as the first-scroll log but a different fixed event string. Unlike that log,
 * findMethod and via have no defaults, so callers must pass them, even when they are null.
 */
package com.torvera.android.analyticscontract.puree.logs.feed

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
class FeedCarouselScrolledAllItemsLog(
    @SerializedName("find_method") private val findMethod: FindMethod?,
    @SerializedName("via") private val via: Via?,
    @SerializedName("ref") private val ref: EventRef = EventRef.FEED
) : AnalyticsLog {
    @SerializedName("event")
    private val event = "feed.carousel_scrolled_all"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedCarouselScrolledAllItemsLog) return false

        if (findMethod != other.findMethod) return false
        if (via != other.via) return false
        if (ref != other.ref) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash follows the field order of equals (findMethod, then via, then ref), multiplying
        // by 31 at each step, and nulls add 0.
        var result = findMethod?.hashCode() ?: 0
        result = 31 * result + (via?.hashCode() ?: 0)
        result = 31 * result + ref.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedCarouselScrolledAllItemsLog(findMethod=$findMethod, via=$via, ref=$ref)"
    }
}
