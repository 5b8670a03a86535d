/*
 * Carries optional search-result metadata; only recipeIds is required, and the teaser and guide
 * lists default to empty rather than null.
 */
package com.torvera.android.entity

data class SearchExtra(
    val totalCount: Int?,
    val queryType: String?,
    val suggestions: List<String>?,
    val suggestionType: String?,
    val bookmarkedRecipes: List<Recipe>?,
    val recipeIds: String,
    val premiumTeaser: List<Image> = emptyList(),
    val searchGuideList: List<SearchGuide> = emptyList()
)
