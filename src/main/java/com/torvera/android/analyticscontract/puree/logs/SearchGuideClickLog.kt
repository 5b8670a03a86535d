/*
 * Analytics log for a click on a search guide, recording the keyword and its position.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
class SearchGuideClickLog(
    private val keyword: String,
    private val position: Int
) : AnalyticsLog {
    /**
     * Callers cannot set this field, because it is always filled from the constant.
     */
    private val event: String = EVENT

    companion object {
        private const val EVENT = "search.guide_click_images"
    }
}
