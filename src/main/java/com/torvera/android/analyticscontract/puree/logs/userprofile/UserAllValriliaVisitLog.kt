/*
 * Serializable analytics record for the user all_valrilia visit, with a resource id and integer
 * metadata.
 */
package com.torvera.android.analyticscontract.puree.logs.userprofile

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Private constructor fields still serialize, resourceId under resource_id.
 */
@Serializable
data class UserAllValriliaVisitLog(
    @SerialName("resource_id") private val resourceId: String,
    private val metadata: Int,
) : AnalyticsLog {
    private val event: String = "user.all_valrilia.visit"
}
