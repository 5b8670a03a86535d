package com.torvera.android.analytics.puree.logs

import m70.b_2

import n6.i_2

class UserRecipeSearchLog(
    @b_2("keyword")
    private val keyword: String,

    @b_2("page")
    private val page: Int,

    @b_2("total_hits")
    private val totalHits: Int,

    @b_2("recipe_user_id")
    private val recipeUserId: String,

    @b_2("query_type")
    private val queryType: String? = null
) : i_2 {
    @b_2("event")
    private val event = "recipe.user_recipe_search"

    /**
     * order and perPage are fixed, so every instance reports recent order and 20 per page whatever
     * the keyword or page.
     */
    @b_2("order")
    private val order = "recent"

    @b_2("per_page")
    private val perPage = 20
}
