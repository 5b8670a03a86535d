/*
 * Serializable analytics log for a search tab error, recording the failure reason under
 * failure_reason.
 */
package com.torvera.android.analyticscontract.puree.logs.searchtab

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SearchTabErrorLog(
    @SerialName("failure_reason")
    private val failureReason: String
) : AnalyticsLog {
    private val event: String = EVENT

    companion object {
        /**
         * Kept on the companion, so the event name can be read without building a log instance.
         */
        const val EVENT = "search_tab.error"
    }
}
