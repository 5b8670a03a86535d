package com.torvera.android.search.recipeSearch.data

import com.torvera.android.premium.billing.OptionalSkuDetail

/** What a page of a recipe search was: its page, query, the search's hit count, order and source (search mode). */
sealed class SearchMetadata {
    abstract val page: Int
    abstract val query: String
    abstract val resultCount: Int
    abstract val sortOrder: String
    abstract val searchMode: String
}

/** A page of the newest-first search. */
data class RecipeSearchMetadata(
    override val page: Int,
    override val query: String,
    override val resultCount: Int,
    override val searchMode: String,
) : SearchMetadata() {
    override val sortOrder = "recent"
}

/** A page of the popularity search (a premium user's). */
data class PopularSearchMetadata(
    override val page: Int,
    override val query: String,
    override val resultCount: Int,
    override val searchMode: String,
) : SearchMetadata() {
    override val sortOrder = "popularity"
}

/** The popularity tab of a user without the premium service: a preview of its images and the plan that opens it. */
data class PopularPreviewMetadata(val skuDetail: OptionalSkuDetail) : SearchMetadata() {
    override val page = 1
    override val query = ""
    override val resultCount = 0
    override val sortOrder = "popularity"
    override val searchMode = "preview"
}
