package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import com.torvera.android.analyticscontract.puree.logs.search.SearchHistoryEventRef
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * recipe_id is an explicit key, but position and ref use their property names, so renaming them
 * changes the logged keys.
 */
@Serializable
data class RecentlyViewedRecipesDeleteLog(
    @SerialName("recipe_id") private val recipeId: String,
    private val position: Int,
    private val ref: SearchHistoryEventRef
) : AnalyticsLog {
    // Declared in the body so it is serialized but left out of equals, hashCode and toString
    private val event: String = "recently_viewed_recipes.delete"
}
