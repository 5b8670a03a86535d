/*
 * Sealed hierarchy of cookbook search suggestion rows, each subclass fixing its viewType.
 */
package com.torvera.android.entity.cookbooks

import com.torvera.android.entity.SearchSuggestion

sealed class CookbookRecipeSearchSuggestionItem(val viewType: Int) {

    data class SearchQueryItem(
        val suggestion: SearchSuggestion,
        val searchBarInput: String,
        val emphasizeChars: Boolean
    ) : CookbookRecipeSearchSuggestionItem(-1)

    companion object
}
