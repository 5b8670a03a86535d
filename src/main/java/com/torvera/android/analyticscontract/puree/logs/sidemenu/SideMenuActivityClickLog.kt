/*
 * Analytics log for a side-menu activity click that holds only a fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.sidemenu

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
class SideMenuActivityClickLog : AnalyticsLog {
    private val event: String = "side_menu.activity.click"
}
