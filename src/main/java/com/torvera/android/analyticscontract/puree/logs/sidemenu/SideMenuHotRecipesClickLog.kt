/*
 * Serializable analytics log for a hot recipes click in the side menu; the premium flag comes from
 * the constructor, while the event name is fixed.
 */
package com.torvera.android.analyticscontract.puree.logs.sidemenu

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class SideMenuHotRecipesClickLog(
    val premium: Boolean
) : AnalyticsLog {
    private val event: String = "side_menu.hot_recipes.click"
}
