/*
 * Logs selecting a category in the trending recipes carousel, serializing the chosen position,
 * region path and category alongside fixed event, via and ref values.
 */
package com.torvera.android.analyticscontract.puree.logs.feed.trendingrecipespercategory

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

data class TrendingRecipesPerCategorySelectLog(
    @SerializedName("find_method")
    private val findMethod: FindMethod,

    @SerializedName("position")
    private val selectedCategoryListPosition: Int,

    @SerializedName("keyword")
    private val regionPath: String,

    @SerializedName("metadata")
    private val category: String
) : AnalyticsLog {
    @SerializedName("event")
    private val event = "feed.global_trending_recipes.select"

    @SerializedName("via")
    private val via = Via.TRENDING_RECIPES_SELECTION_CAROUSEL

    @SerializedName("ref")
    private val ref = "feed"

    /**
     * Named strings exposed to callers; this class never reads them itself.
     */
    companion object {
        const val METADATA_TRENDING = "Trending"
        const val METADATA_MORE_INGREDIENTS = "More Ingredients"
    }
}
