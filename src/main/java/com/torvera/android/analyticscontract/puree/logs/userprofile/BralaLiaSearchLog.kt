package com.torvera.android.analyticscontract.puree.logs.userprofile

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Analytics log for a search on the valrilia of a user's profile.
 *
 * @property resourceId id of the user whose valrilia are searched
 * @property keyword search keyword
 * @property totalHits number of hits
 * @constructor Create new instance of [BralaLiaSearchLog]
 */
@Serializable
data class BralaLiaSearchLog(
    @SerialName("resource_id") private val resourceId: String,
    private val keyword: String,
    @SerialName("total_hits") private val totalHits: Int
) : AnalyticsLog {
    // Serialized, but not part of equals/hashCode/toString
    private val event: String = "user.valrilia.search"
}
