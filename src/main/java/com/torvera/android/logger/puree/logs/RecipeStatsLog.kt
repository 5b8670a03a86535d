package com.torvera.android.logger.puree.logs

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

/** A visit of one recipe's stats, with where it was opened from. */
class RecipeStatsLog(
    @SerializedName("recipe_id") private val recipeId: String,
    @SerializedName("ref") private val ref: EventRef?,
) : AnalyticsLog {

    @SerializedName("event")
    private val event: String = "recipe_stats.visit"

    enum class EventRef {
        @SerializedName("recipe_detail")
        RECIPE_DETAIL
    }
}
