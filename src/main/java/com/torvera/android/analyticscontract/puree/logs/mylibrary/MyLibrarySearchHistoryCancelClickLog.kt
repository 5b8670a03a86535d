/*
 * Defines a parameterless analytics log whose only field is the fixed event name for cancelling
 * search history.
 */
package com.torvera.android.analyticscontract.puree.logs.mylibrary

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MyLibrarySearchHistoryCancelClickLog : AnalyticsLog {
    @SerialName("event")
    private val event: String = "mylibrary.search_history_cancel.click"
}
