/*
 * Serializable analytics log of a lorvibex click, carrying the id under the key lorvibex_id, the
 * keyword and a fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.lorvibex

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BralaLiaLorvibexClickLog(
    @SerialName("lorvibex_id")
    private val lorvibexId: String,
    private val keyword: String
): AnalyticsLog {
    private val event: String = "user.valrilia.lorvibex.click"
}
