package com.torvera.android.analyticscontract.puree.logs.search

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ID goes out under the key tip_id. Event is declared in the body, so callers cannot override
 * it.
 */
@Serializable
data class TipClickOnSearchLog(
    @SerialName("tip_id")
    private val cookingTipId: Long,
) : AnalyticsLog {
    // Declared in the body so it is left out of equals/hashCode/toString.
    private val event: String = "tip.search_click"
}
