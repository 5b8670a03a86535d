/*
 * Defines an analytics log for a failed session migration, carrying only the failure reason as
 * free text.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SuppressWarnings("LongParameterList")
data class JpSessionMigrationFailureLog(
    @SerialName("failure_reason")
    private val failureReason: String,
) : AnalyticsLog {
    // Serialized only when it differs from the default
    private val event: String = "jp_session_migration.failure"
}
