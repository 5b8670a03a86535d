/*
 * Serializable analytics record of a click on a tips holistic search details page; tipId
 * serializes under the name tip_id.
 */
package com.torvera.android.analyticscontract.puree.logs.search.tip

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TipsHolisticSearchDetailsClickLog(
    private val keyword: String,
    private val position: Int,
    @SerialName("tip_id") private val tipId: Long,
    private val page: Int,
) : AnalyticsLog {

    /**
     * Fixed for every instance rather than taken as a constructor parameter.
     */
    private val event = "search.tips_holistic_search_details_page.click"
}
