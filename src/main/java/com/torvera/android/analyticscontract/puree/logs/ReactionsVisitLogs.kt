/*
 * Serializable analytics log for a visit to a reaction preview, identified by reaction, resource
 * id and an optional ref.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import com.torvera.android.entity.reactions.ReactionLogRef
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReactionsVisitLogs(
    val ref: ReactionLogRef?,
    @SerialName("target")
    val reaction: String,
    @SerialName("resource_id") val resourceId: String
) : AnalyticsLog {
    private val event: String = "reaction_preview.visit"
}
