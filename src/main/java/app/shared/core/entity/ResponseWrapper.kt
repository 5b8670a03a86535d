package app.shared.core.entity

import com.torvera.android.entity.ids.RecipeId

/** A page of a search: its [result], the search's whole count, and which recipes of the page the user bookmarked. */
data class ResponseWrapper<T>(
    val result: T,
    val totalCount: Int,
    val bookmarkedIds: List<RecipeId>,
)
