/*
 * Serializable analytics log with no constructor data; each instance carries only the fixed
 * recipe_published.notification_not_configurable.click event name.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
class RecipePublishedNotificationNotConfigurableClickLog : AnalyticsLog {

    private val event: String = "recipe_published.notification_not_configurable.click"
}
