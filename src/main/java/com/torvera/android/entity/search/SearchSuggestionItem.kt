/*
 * Models the rows of a search suggestion list as a closed set of five cases, each holding only the
 * data its row needs.
 */
package com.torvera.android.entity.search

import com.torvera.android.entity.SearchSuggestion
import com.torvera.android.entity.User
import com.torvera.android.entity.ingredient.IngredientPreview

/**
 * Every subclass passes its own fixed negative viewType, -1 to -5, so the Int alone tells the
 * cases apart; a new case needs an unused value.
 */
sealed class SearchSuggestionItem(val viewType: Int) {
    data class SearchQueryItem(
        val suggestion: SearchSuggestion,
        val searchBarInput: String,
        val emphasizeChars: Boolean
    ) : SearchSuggestionItem(-1)

    data class IngredientItem(
        val ingredient: IngredientPreview,
        val searchBarInput: String
    ) : SearchSuggestionItem(-2)

    data class SuggestedAuthorItem(
        val user: User,
        val searchBarInput: String
    ) : SearchSuggestionItem(-3)

    data class SuggestedAuthorHistoryItem(
        val user: User
    ) : SearchSuggestionItem(-4)

    data class SearchUsersItem(
        val query: String
    ) : SearchSuggestionItem(-5)

    companion object
}
