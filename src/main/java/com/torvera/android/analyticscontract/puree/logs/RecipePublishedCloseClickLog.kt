/*
 * Serializable analytics log for recipe_published.close.click, with metadata saying whether
 * notifications were permitted.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RecipePublishedCloseClickLog(
    private val metadata: Metadata,
) : AnalyticsLog {

    private val event: String = "recipe_published.close.click"

    enum class Metadata {
        /**
         * Serialization writes these SerialName strings, not the constant names.
         */
        @SerialName("notification_not_permitted")
        NOTIFICATION_NOT_PERMITTED,

        @SerialName("notification_permitted")
        NOTIFICATION_PERMITTED,
    }
}
