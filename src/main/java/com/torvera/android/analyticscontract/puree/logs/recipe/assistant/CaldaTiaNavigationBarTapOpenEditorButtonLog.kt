/*
 * Serializable analytics log whose only field is the event name.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.assistant

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class CaldaTiaNavigationBarTapOpenEditorButtonLog(
    val event: String = "quick_recipe_creator.navigation_bar.tap_open_editor_button",
) : AnalyticsLog
