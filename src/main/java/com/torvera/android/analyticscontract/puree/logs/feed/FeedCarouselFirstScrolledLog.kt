/*
 * Logs the feed carousel's first scroll as a Gson-serialized AnalyticsLog holding an optional find
 * method and via, a ref that defaults to FEED, and a fixed event string. Equality and hashing use
 * only the three constructor fields. The event is identical on every instance, so leaving it out
 * changes no result.
 */
package com.torvera.android.analyticscontract.puree.logs.feed

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
class FeedCarouselFirstScrolledLog(
    @SerializedName("find_method") private val findMethod: FindMethod? = null,
    @SerializedName("via") private val via: Via? = null,
    @SerializedName("ref") private val ref: EventRef = EventRef.FEED
) : AnalyticsLog {
    @SerializedName("event")
    private val event = "feed.carousel_scrolled"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedCarouselFirstScrolledLog) return false

        if (findMethod != other.findMethod) return false
        if (via != other.via) return false
        if (ref != other.ref) return false

        return true
    }

    override fun hashCode(): Int {
        // A null findMethod or via hashes as 0, so two logs with all nulls and the same ref get
        // the same hash.
        var result = findMethod?.hashCode() ?: 0
        result = 31 * result + (via?.hashCode() ?: 0)
        result = 31 * result + ref.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedCarouselFirstScrolledLog(findMethod=$findMethod, via=$via, ref=$ref)"
    }
}
