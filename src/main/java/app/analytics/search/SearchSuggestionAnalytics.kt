/*
 * Builds search-suggestion analytics events, mostly through the shared SearchLog factories, and
 * sends each one to the injected Analytics instance. Two private extensions adapt app types: one
 * flattens displayed suggestion items into suggestion/type pairs, and the other maps the app's
 * SuggestionType onto the log's own enum. Clicks on query suggestions and user suggestions all end
 * in the same suggestionClick event, differing only in keyword, type and user id. No state is
 * held, so calls can come in any order.
 */
package app.analytics.search

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.LoggedSuggestion
import com.torvera.android.analyticscontract.puree.logs.UserSearchHistoryItemClickLog
import com.torvera.android.entity.SuggestionType
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.search.SearchSuggestionItem
import com.torvera.mobile.kmp.SearchLog

class SearchSuggestionAnalytics(
    private val analytics: Analytics
) {

    /**
     * Keeps only query, ingredient and suggested-author items, in their original order. Every
     * other item type is dropped, so the result can be shorter than the input.
     */
    private fun List<SearchSuggestionItem>.toLoggedSuggestions(): List<LoggedSuggestion> = mapNotNull { item ->
        when (item) {
            is SearchSuggestionItem.SearchQueryItem -> LoggedSuggestion(item.suggestion.query, item.suggestion.originalType)
            is SearchSuggestionItem.IngredientItem -> LoggedSuggestion(
                item.ingredient.name,
                SuggestionType.SEASONAL_INGREDIENT.type
            )
            is SearchSuggestionItem.SuggestedAuthorItem -> LoggedSuggestion(
                item.searchBarInput,
                SuggestionType.USER_SEARCH.type
            )
            else -> null
        }
    }

    /**
     * UNKNOWN has no counterpart in the log enum and is reported as AUTOCOMPLETE, and USER_SEARCH
     * becomes USER_SUGGESTION.
     */
    private fun SuggestionType.toSearchLogType(): SearchLog.SuggestionClick.SuggestionType = when (this) {
        SuggestionType.AUTOCOMPLETE -> SearchLog.SuggestionClick.SuggestionType.AUTOCOMPLETE
        SuggestionType.HISTORICAL -> SearchLog.SuggestionClick.SuggestionType.HISTORICAL
        SuggestionType.SEASONAL_INGREDIENT -> SearchLog.SuggestionClick.SuggestionType.SEASONAL_INGREDIENT
        SuggestionType.USER_SEARCH -> SearchLog.SuggestionClick.SuggestionType.USER_SUGGESTION
        SuggestionType.UNKNOWN -> SearchLog.SuggestionClick.SuggestionType.AUTOCOMPLETE
    }

    fun logSuggestionClick(
        keyword: String,
        position: Int,
        searchBarInput: String,
        suggestionType: SuggestionType
    ) {
        // searchBarInput carries the search bar text and keyword the chosen suggestion; position is
        // sent as a string.
        analytics.log(
            SearchLog.suggestionClick(
                searchBarInput = searchBarInput,
                keyword = keyword,
                suggestionType = suggestionType.toSearchLogType(),
                userId = null,
                position = position.toString()
            )
        )
    }

    /**
     * Deleting a history entry sends the removed query as keyword and the position as a string,
     * matching the click events.
     */
    fun logHistoricalSuggestionDelete(queryToDelete: String, position: Int) {
        analytics.log(
            SearchLog.historicalSuggestionDelete(
                keyword = queryToDelete,
                position = position.toString()
            )
        )
    }

    fun logShowMoreClick(searchBarInput: String) {
        analytics.log(
            SearchLog.suggestionShowMoreButtonClick(
                searchBarInput = searchBarInput
            )
        )
    }

    /**
     * Builds the same event as logSuggestionClick, with the query as keyword.
     */
    fun logQuerySuggestionClick(
        query: String,
        position: Int,
        searchBarInput: String,
        type: SuggestionType
    ) {
        analytics.log(
            SearchLog.suggestionClick(
                searchBarInput = searchBarInput,
                keyword = query,
                userId = null,
                position = position.toString(),
                suggestionType = type.toSearchLogType()
            )
        )
    }

    fun logSuggestionsShown(query: String, suggestions: List<SearchSuggestionItem>) {
        // Both joined fields come from the same filtered list, so the nth suggestion lines up with
        // the nth type. For example, a query item "miso" followed by an ingredient "carrot" gives
        // metadata "miso,carrot" and two comma-separated types in the same order.
        val loggedSuggestions = suggestions.toLoggedSuggestions()

        analytics.log(
            SearchLog.suggestionShow(
                keyword = query,
                metadata = loggedSuggestions.joinToString(",") { it.suggestion },
                suggestionType = loggedSuggestions.joinToString(",") { it.type }
            )
        )
    }

    fun logUserHistoryItemClick(userId: UserId, position: Int) {
        // Unlike the SearchLog events, position stays an Int here.
        analytics.log(
            UserSearchHistoryItemClickLog(
                userId = userId.asString(),
                position = position,
                ref = UserSearchHistoryItemClickLog.EventRef.SEARCH_SUGGESTIONS,
            )
        )
    }

    fun logUserSuggestionClick(
        userId: UserId,
        username: String,
        position: Int,
        searchBarInput: String,
    ) {
        // The user id string is parsed with toLong, so an id that is not a plain number throws
        // NumberFormatException here instead of logging.
        analytics.log(
            SearchLog.suggestionClick(
                searchBarInput = searchBarInput,
                keyword = username,
                suggestionType = SearchLog.SuggestionClick.SuggestionType.USER_SUGGESTION,
                userId = userId.asString().toLong(),
                position = position.toString()
            )
        )
    }
}
