/*
 * Lists the states the search-history screen can show: loading, an Idle snapshot of histories,
 * suggestions, filters and query, or an error.
 */
package com.torvera.android.user.mylibrary.search

import com.torvera.android.entity.mylibrary.MyLibrarySearchHistory
import com.torvera.android.user.mylibrary.MyLibraryFilter

internal sealed class ViewState {
    data object Loading : ViewState()
    /**
     * Suggestions default to every history and the query to empty, which is the shape fetch builds
     * on a reload.
     */
    data class Idle(
        val histories: List<MyLibrarySearchHistory>,
        val suggestions: List<MyLibrarySearchHistory> = histories,
        val recipeFilters: List<MyLibraryFilter>,
        val selectedRecipeFilter: MyLibraryFilter,
        val selectedSecondaryRecipeFilter: MyLibraryFilter? = null,
        val query: String = ""
    ) : ViewState()

    data object Error : ViewState()
}
