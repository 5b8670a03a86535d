/*
 * Serializable analytics log for a following click in the side menu, with a constant private event
 * name and no fields.
 */
package com.torvera.android.analyticscontract.puree.logs.sidemenu

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
class SideMenuFollowingClickLog : AnalyticsLog {
    private val event: String = "side_menu.following.click"
}
