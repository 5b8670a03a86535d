package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

private const val DEFAULT_PAGE_SIZE = 20

/**
 * Fired when user search other's user recipes
 */
@Serializable
class UserRecipeSearchLog(
    /**
     * Searched keyword
     */
    val keyword: String,
    /**
     * Search result count of keyword in pages
     */
    val page: Int,
    /**
     * Search result count of keyword
     */
    @SerialName("total_hits") val totalHits: Int,
    /**
     * Id of searched user
     */
    @SerialName("recipe_user_id") val recipeUserId: String,
    /**
     * Search type of keyword
     */
    @SerialName("query_type") val queryType: String? = null,
) : AnalyticsLog {
    val event: String = "recipe.user_recipe_search"

    /**
     * Set in the class body rather than passed in, so every log from this class reports the order
     * "recent".
     */
    private val order: String = "recent"

    /**
     * Always DEFAULT_PAGE_SIZE (20), written as per_page; callers cannot set it.
     */
    @SerialName("per_page")
    private val perPage: Int = DEFAULT_PAGE_SIZE
}
