/*
 * Logs a click on a recipe in the per-category trending recipes feed; Gson sends the caller's
 * fields next to fixed event, via and ref values.
 */
package com.torvera.android.analyticscontract.puree.logs.feed.trendingrecipespercategory

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

data class TrendingRecipesPerCategoryRecipeClickLog(
    @SerializedName("find_method")
    private val findMethod: FindMethod,

    @SerializedName("recipe_id")
    private val recipeId: String,

    @SerializedName("position")
    private val recipeListPosition: Int,

    @SerializedName("keyword")
    private val regionPath: String,

    @SerializedName("metadata")
    private val category: String
) : AnalyticsLog {
    @SerializedName("event")
    private val event = "feed.global_trending_recipes.click"

    @SerializedName("via")
    private val via = Via.GLOBAL_TRENDING_RECIPES

    @SerializedName("ref")
    private val ref = "feed"

    companion object {
        const val METADATA_TRENDING = "Trending"
    }
}
