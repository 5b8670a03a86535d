/*
 * Describes a screen transition as a serializable analytics record: the current and previous
 * screen names plus an event kind, encoded under snake_case keys. Equality and hashing cover all
 * three fields, so two records for the same transition compare equal.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PageViewLog(
    @SerialName("screen_name")
    private val screenName: String,
    @SerialName("previous_screen_name")
    private val previousScreenName: String,
    private val event: Event
) : AnalyticsLog {

    enum class Event {
        /**
         * Encoded as the string track_page rather than the constant's own name, because the
         * SerialName overrides it.
         */
        @SerialName("track_page") TRACK_PAGE,
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageViewLog) return false
        if (screenName != other.screenName) return false
        if (previousScreenName != other.previousScreenName) return false
        return event == other.event
    }

    /**
     * Folds the three hashes with multiplier 31 over the same fields equals compares, so equal
     * records hash alike.
     */
    override fun hashCode(): Int {
        var result = screenName.hashCode()
        result = 31 * result + previousScreenName.hashCode()
        result = 31 * result + event.hashCode()
        return result
    }

    override fun toString(): String {
        return "PageViewLog(" +
                "screenName=$screenName, " +
                "previousScreenName=$previousScreenName, " +
                "event=$event)"
    }
}
