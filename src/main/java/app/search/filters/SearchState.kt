/*
 * Models the states the search-filters screen can receive: current filters, a total count, a
 * keyword history and an ingredient list. The count and ingredient results are wrapped in
 * `Result`.
 */
package app.search.filters

import com.torvera.android.entity.DisplayCount
import com.torvera.android.entity.Result
import com.torvera.android.entity.search.filters.SearchFilters
import com.torvera.android.entity.search.filters.SearchIngredient
import com.torvera.android.entity.search.filters.SearchIngredientsListType

sealed class SearchState {

    // Each entry holds the smallest count it stands for.
    enum class CountThreshold(val minimumNumber: Int) {
        /**
         * Entries are declared in ascending `minimumNumber`; e.g. 250 reaches `ALL`,
         * `MORE_THAN_TEN` and `MORE_THAN_HUNDRED` but not `MORE_THAN_THOUSAND`.
         */
        ALL(0), MORE_THAN_TEN(10), MORE_THAN_HUNDRED(100), MORE_THAN_THOUSAND(1000);

        companion object {}
    }

    data class Filters(val filters: SearchFilters) : SearchState()
    data class TotalCount(val result: Result<DisplayCount>) : SearchState()
    data class SearchFilterHistoryList(val keywords: List<SearchFilterKeyword>) : SearchState()
    /**
     * Keeps the `userInput` that produced the list together with the result.
     */
    data class IngredientsList(
        val result: Result<List<SearchIngredient>>,
        val type: SearchIngredientsListType,
        val userInput: String,
        val emphasizeChars: Boolean
    ) : SearchState()
}
