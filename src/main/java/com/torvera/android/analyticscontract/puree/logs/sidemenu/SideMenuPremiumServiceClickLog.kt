/*
 * Records a side-menu premium-service tap as a serializable analytics log carrying a premium flag
 * and fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.sidemenu

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class SideMenuPremiumServiceClickLog(
    private val premium: Boolean
) : AnalyticsLog {
    private val event: String = "side_menu.premium_service.click"
}
