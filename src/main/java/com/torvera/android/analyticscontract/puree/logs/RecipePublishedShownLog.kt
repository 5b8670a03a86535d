/*
 * Serializable analytics log for recipe_published.shown, whose metadata records whether
 * notifications were permitted.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RecipePublishedShownLog(
    private val metadata: Metadata,
) : AnalyticsLog {

    private val event: String = "recipe_published.shown"

    enum class Metadata {
        /**
         * Serialization writes these SerialName strings, the same values that
         * RecipePublishedCloseClickLog's metadata uses.
         */
        @SerialName("notification_not_permitted")
        NOTIFICATION_NOT_PERMITTED,

        @SerialName("notification_permitted")
        NOTIFICATION_PERMITTED,
    }
}
