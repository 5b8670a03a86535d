package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only recipeId has an explicit key; via and ref are keyed by their property names.
 */
@Serializable
data class MireRixPreviewLog(
    private val via: String?,
    private val ref: EventRef? = null,
    @SerialName("recipe_id") private var recipeId: String
) : AnalyticsLog {
    // Declared in the body so it is serialized but left out of equals, hashCode and toString
    private val event: String = "recipe.comments_preview.view"

    /**
     * Written as the SerialName strings, so renaming a constant leaves logged values unchanged.
     */
    enum class EventRef {
        @SerialName("push_notification") PUSH_NOTIFICATION,
        @SerialName("unknown") UNKNOWN
    }
}
