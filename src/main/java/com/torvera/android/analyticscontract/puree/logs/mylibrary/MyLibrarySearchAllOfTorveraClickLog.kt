/*
 * Serializable AnalyticsLog that carries a keyword and a free-form filter string; it is not a data
 * class, so instances compare by identity.
 */
package com.torvera.android.analyticscontract.puree.logs.mylibrary

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
class MyLibrarySearchAllOfTorveraClickLog(
    private val keyword: String,
    private val filter: String,
) : AnalyticsLog {
    private val event: String = "mylibrary.search_all_of_torvera.click"
}
