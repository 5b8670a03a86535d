/*
 * Analytics log for a side-menu ranking click; the event name is fixed, and only premium varies.
 */
package com.torvera.android.analyticscontract.puree.logs.sidemenu

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class SideMenuAccessRankingClickLog(
    val premium: Boolean
) : AnalyticsLog {
    private val event: String = "side_menu.access_ranking.click"
}
