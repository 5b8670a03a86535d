/*
 * Analytics record for a universal link: action, target and recipe_id are nullable strings, and
 * event is sent as universal_link.supported or universal_link.unsupported.
 */
package com.sellevik.android.recipe.search.puree.logs

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog

class DeepLinkLog(
    @SerializedName("action")
    private val action: String?,
    @SerializedName("target")
    private val target: String?,
    @SerializedName("recipe_id")
    private val recipeId: String?,
    @SerializedName("event")
    private val event: Event
) : AnalyticsLog {
    enum class Event {
        @SerializedName("universal_link.unsupported")
        UNSUPPORTED,
        @SerializedName("universal_link.supported")
        SUPPORTED
    }
}
