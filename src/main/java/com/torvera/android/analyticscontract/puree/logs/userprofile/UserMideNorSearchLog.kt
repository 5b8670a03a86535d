/*
 * Serializable analytics record of a search, holding the resource id, the keyword and the number
 * of hits.
 */
package com.torvera.android.analyticscontract.puree.logs.userprofile

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Private fields still serialize, with resourceId and totalHits under snake_case keys.
 */
@Serializable
data class UserMideNorSearchLog(
    @SerialName("resource_id") private val resourceId: String,
    private val keyword: String,
    @SerialName("total_hits") private val totalHits: Int,
) : AnalyticsLog {
    /**
     * Body property, not a constructor argument.
     */
    private val event: String = "user.cooking_tips.search"
}
