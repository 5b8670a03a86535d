/*
 * Wraps one page of latest published recipes plus extras; hasNextPage is true exactly when
 * nextPage is non-null.
 */
package com.torvera.android.entity.search.latestpublished

data class LatestPublishedRecipes(
    val result: List<LatestPublishedRecipe>,
    val extra: Extra
) {
    data class Extra(
        val bookmarkedRecipeIds: List<Int>,
        val nextPage: String?
    ) {
        val hasNextPage: Boolean = nextPage != null
    }
}
