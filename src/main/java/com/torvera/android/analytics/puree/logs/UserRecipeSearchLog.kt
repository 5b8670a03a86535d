/*
 * Carries one user recipe search for analytics; Gson writes each field under its @SerializedName
 * key, alongside constant event, order and per_page values.
 */
package com.torvera.android.analytics.puree.logs

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
class UserRecipeSearchLog(
    @SerializedName("keyword")
    private val keyword: String,

    @SerializedName("page")
    private val page: Int,

    @SerializedName("total_hits")
    private val totalHits: Int,

    @SerializedName("recipe_user_id")
    private val recipeUserId: String,

    @SerializedName("query_type")
    private val queryType: String? = null
) : AnalyticsLog {
    @SerializedName("event")
    private val event = "recipe.user_recipe_search"

    /**
     * Order and per_page are not constructor parameters, so every instance reports order recent
     * and per_page 20 whatever page and totalHits the caller passes.
     */
    @SerializedName("order")
    private val order = "recent"

    @SerializedName("per_page")
    private val perPage = 20
}
