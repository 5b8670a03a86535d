/*
 * Analytics log with one field, the event name, which has a default so it is built with no
 * arguments.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.assistant

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class CaldaTiaChatOpenLog(
    private val event: String = "quick_recipe_creator.chat.open"
) : AnalyticsLog
