/*
 * Serializable analytics log for a feedback click in the side menu; it holds only a fixed, private
 * event name.
 */
package com.torvera.android.analyticscontract.puree.logs.sidemenu

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
class SideMenuFeedbackClickLog : AnalyticsLog {
    private val event: String = "side_menu.feedback.click"
}
