/*
 * Parameterless serializable analytics record carrying only the constant side-menu visit event
 * name.
 */
package com.torvera.android.analyticscontract.puree.logs.sidemenu

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
class SideMenuVisitLog : AnalyticsLog {
    private val event: String = "side_menu.visit"
}
