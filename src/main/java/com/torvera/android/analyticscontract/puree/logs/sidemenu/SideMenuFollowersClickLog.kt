/*
 * Serializable analytics log for a followers click in the side menu; it carries no data beyond its
 * fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.sidemenu

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
class SideMenuFollowersClickLog : AnalyticsLog {
    private val event: String = "side_menu.followers.click"
}
