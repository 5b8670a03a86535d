/*
 * Records a tap on one search result with keyword, position, hit count and fetched ids; the event
 * name and sort order are set in the class body.
 */
package com.sellevik.android.recipe.search.puree.logs

import com.google.gson.annotations.SerializedName
import com.sellevik.android.recipe.search.AnalyticsEvent

class RecipeSearchClickLog constructor(
    @SerializedName("keyword") private val keyword: String,
    @SerializedName("recipe_id") private val recipeId: String,
    @SerializedName("position") private val position: Int,
    @SerializedName("total_hits") private val totalHits: Int,
    @SerializedName("fetched_recipe_ids") private val fetchedRecipeIds: String,
    @SerializedName("via") private val via: Via,
    byPopularity: Boolean,
) : AnalyticsEvent {

    @SerializedName("event")
    private val event: String = "recipe.search_click"

    /**
     * byPopularity is a plain constructor parameter, not a field, so only this string is
     * serialized: true gives "popularity", false gives "recent".
     */
    @SerializedName("order")
    private val order: String = if (byPopularity) "popularity" else "recent"

    enum class Via {
        @SerializedName("bookmark")
        BOOKMARK,
        @SerializedName("my_recipe")
        MY_RECIPE,
        @SerializedName("recipe")
        RECIPE,
    }
}
