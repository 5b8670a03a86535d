/*
 * Wraps a list of search history suggestions into the search home's history row item.
 */
package search.home

import com.torvera.android.entity.SearchQuerySuggestion

fun List<SearchQuerySuggestion.SearchHistory>.toSearchHistoryListViewItem(): SearchHomeViewItem.SearchHistoryListViewItem {
    return SearchHomeViewItem.SearchHistoryListViewItem(this)
}
