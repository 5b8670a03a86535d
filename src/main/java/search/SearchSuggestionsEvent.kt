/*
 * Sealed set of events for the search suggestions screen, each subclass carrying the data its
 * handler needs. Because the hierarchy is sealed, a when over these events can be exhaustive
 * without an else branch.
 */
package search

import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.SearchSuggestion
import com.torvera.android.entity.User
import com.torvera.android.entity.ingredient.IngredientId
import com.torvera.android.entity.search.filters.SearchFilters
import com.torvera.mobile.kmp.type.FindMethod

sealed class SearchSuggestionsEvent {
    data class OnQueryTextChanged(val query: String) : SearchSuggestionsEvent()
    data class OnSearchQuerySubmitted(val query: String) : SearchSuggestionsEvent()
    /**
     * Both the legacy and the kmp find-method values are required, so every suggestion click must
     * supply both.
     */
    data class OnSuggestionClicked(
        val suggestion: SearchSuggestion,
        val searchBarInput: String,
        val position: Int,
        val legacyFindMethod: LegacyFindMethod,
        val findMethod: FindMethod
    ) : SearchSuggestionsEvent()

    data class OnSuggestedAuthorClicked(
        val user: User,
        val searchBarInput: String,
        val position: Int,
        val isHistoryItem: Boolean
    ) : SearchSuggestionsEvent()

    data class OnUsersSearchClicked(val query: String, val position: Int) : SearchSuggestionsEvent()

    data class OnIngredientClicked(
        val id: IngredientId,
        val ingredientName: String,
        val searchBarInput: String,
        val position: Int
    ) : SearchSuggestionsEvent()

    /**
     * Requested and Confirmed have identical fields, so a request's values can be passed straight
     * into its confirmation.
     */
    data class OnPastQueryDeleteRequested(
        val searchBarInput: String,
        val queryToDelete: String,
        val position: Int
    ) : SearchSuggestionsEvent()

    data class OnPastQueryDeleteConfirmed(
        val searchBarInput: String,
        val queryToDelete: String,
        val position: Int
    ) : SearchSuggestionsEvent()

    /**
     * Payload-free cases are data objects, so each is one shared instance and compares equal to
     * itself.
     */
    data object OnNavigateCompleted : SearchSuggestionsEvent()
    data object OnSearchFilterActionClicked : SearchSuggestionsEvent()
    data object OnSeeMoreButtonClicked : SearchSuggestionsEvent()
    data class OnApplyFilters(val searchFilters: SearchFilters) : SearchSuggestionsEvent()
}
