/*
 * Serializable analytics log for a side-menu profile tap, with no data beyond its fixed event
 * name.
 */
package com.torvera.android.analyticscontract.puree.logs.sidemenu

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
class SideMenuProfileClickLog : AnalyticsLog {
    private val event: String = "side_menu.profile.click"
}
