package searchstate

import com.torvera.android.entity.cookbooks.CookbookRecipeSearchSuggestionItem

/** What the cookbook's recipe search screen tells its view model. */
sealed interface SearchAction {
    /** The search bar now holds [query] (trimmed). */
    data class QueryChanged(val query: String) : SearchAction

    /** The keyboard's search key with [query] (not blank). */
    data class Submit(val query: String) : SearchAction

    data class SuggestionClicked(val item: CookbookRecipeSearchSuggestionItem.SearchQueryItem, val position: Int) : SearchAction

    /** A past query's row held down: the user is asked whether to delete it. */
    data class SuggestionLongClicked(val item: CookbookRecipeSearchSuggestionItem.SearchQueryItem, val position: Int) : SearchAction

    /** The user confirmed deleting [queryToDelete] from the history while the bar held [searchBarInput]. */
    data class DeleteHistory(val searchBarInput: String, val queryToDelete: String, val position: Int) : SearchAction
}
