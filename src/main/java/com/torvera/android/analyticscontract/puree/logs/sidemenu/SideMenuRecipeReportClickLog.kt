/*
 * Serializable analytics log for a side-menu recipe-report tap, with no data beyond its fixed
 * event name.
 */
package com.torvera.android.analyticscontract.puree.logs.sidemenu

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
class SideMenuRecipeReportClickLog : AnalyticsLog {
    private val event: String = "side_menu.recipe_report.click"
}
