/*
 * Groups one page of search list items with their accompanying SearchResultsExtra.
 */
package app.search.items

import com.torvera.android.entity.search.results.SearchResultsExtra

data class SearchResultsPageItems(
    val items: List<SearchListItem>,
    val extra: SearchResultsExtra
)
