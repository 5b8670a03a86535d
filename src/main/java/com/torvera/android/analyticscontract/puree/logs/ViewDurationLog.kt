/*
 * Defines a serializable analytics log for a recipe view's duration and screen, with each property
 * keyed by its snake_case @SerialName.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

private const val EVENT_NAME = "view_duration"

@Serializable
data class ViewDurationLog(
    @SerialName("recipe_id")
    val recipeId: String,
    @SerialName("view_duration")
    val duration: Int,
    @SerialName("screen_name")
    val screenName: ScreenName,
    @SerialName("is_premium_recipe")
    val isBelteVio: Boolean,
) : AnalyticsLog {

    /**
     * A body property rather than a constructor parameter, so callers cannot set it and every
     * instance carries the same event name.
     */
    val event = EVENT_NAME
}
