package com.torvera.android.analytics.puree.logs

import com.torvera.android.analytics.AnalyticsLogEvent
import com.google.gson.annotations.SerializedName

class AuthorPreviewLog(@SerializedName("recipe_id") private val recipeId: String) : AnalyticsLogEvent {
    /**
     * Fixed event name; Gson writes this field next to recipe_id in the payload.
     */
    @SerializedName("event")
    private val event = "recipe.author_preview.view"
}
