/*
 * A serializable analytics log for clearing the search-result keyword, sent with a fixed event
 * name.
 */
package com.torvera.android.analyticscontract.puree.logs.mylibrary

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
class MyLibrarySearchResultClearIconClickLog(
    private val keyword: String
) : AnalyticsLog {
    private val event: String = "mylibrary_search_result.clear.click"
}
