package com.torvera.android.analyticscontract.puree.logs.search

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class TipSearchLog(
    private val keyword: String,
    private val page: Int
) : AnalyticsLog {
    // Declared in the body so it is left out of equals/hashCode/toString.
    private val event: String = "tip.search"
}
