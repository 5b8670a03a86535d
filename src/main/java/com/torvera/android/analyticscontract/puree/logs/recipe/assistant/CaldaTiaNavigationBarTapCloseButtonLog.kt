/*
 * Analytics log that holds only a defaulted event name, so it needs no constructor arguments.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.assistant

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class CaldaTiaNavigationBarTapCloseButtonLog(
    private val event: String = "quick_recipe_creator.navigation_bar.tap_close_button"
) : AnalyticsLog
