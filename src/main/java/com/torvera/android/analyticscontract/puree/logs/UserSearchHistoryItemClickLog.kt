/*
 * Defines the serializable analytics log for a click on a user search history item, carrying the
 * clicked user, its position and where the list came from.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

private const val EVENT_NAME = "user_search.history_item.click"

@Serializable
data class UserSearchHistoryItemClickLog(
    @SerialName("user_id")
    val userId: String?,
    val position: Int? = null,
    val ref: EventRef? = null,
) : AnalyticsLog {
    val event: String = EVENT_NAME

    /**
     * Each constant is written under its SerialName string rather than its Kotlin name.
     */
    enum class EventRef {
        @SerialName("search_suggestions")
        SEARCH_SUGGESTIONS,

        @SerialName("search_people")
        SEARCH_PEOPLE,
    }
}
