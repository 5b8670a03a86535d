/*
 * Analytics log carrying a search tab failure reason, which Gson writes under the failure_reason
 * key.
 */
package com.torvera.android.analytics.puree.logs.searchtab

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
class SearchTabErrorLog(
    @SerializedName("failure_reason") private val failureReason: String
) : AnalyticsLog {
    @SerializedName("event") private val event: String = EVENT

    companion object {
        /**
         * Public so other code can refer to this event name.
         */
        const val EVENT = "search_tab.error"
    }
}
