/*
 * Serializable analytics log for a search feedback click, carrying only a fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.searchtab

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
class SearchSendFeedbackClickLog : AnalyticsLog {
    private val event: String = "search.send_feedback.click"
}
