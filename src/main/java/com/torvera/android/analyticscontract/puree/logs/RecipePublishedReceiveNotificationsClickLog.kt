/*
 * Parameterless serializable analytics log whose only state is the fixed
 * recipe_published.receive_notifications.click event name.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
class RecipePublishedReceiveNotificationsClickLog : AnalyticsLog {

    private val event: String = "recipe_published.receive_notifications.click"
}
