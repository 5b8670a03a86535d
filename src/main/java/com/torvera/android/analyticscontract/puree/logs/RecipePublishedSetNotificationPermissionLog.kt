/*
 * Serializable analytics log for recipe_published.set_notification_permission, with a keyword
 * recording whether the notification permission was granted or denied.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RecipePublishedSetNotificationPermissionLog(
    private val keyword: Keyword,
) : AnalyticsLog {

    private val event: String = "recipe_published.set_notification_permission"

    enum class Keyword {
        /**
         * Serialization writes the lowercase strings granted or denied.
         */
        @SerialName("granted")
        GRANTED,

        @SerialName("denied")
        DENIED,
    }
}
