/*
 * Collects search result rows across pages and returns a new list on each call, made of the stored
 * rows plus a trailing footer or feedback row. Only appendResults changes nextPage and the
 * has-next flag, so resultCount reflects the latest append. The footer becomes full-page whenever
 * no rows are stored yet.
 */
package app.search.items

import app.search.items.SearchFooterState.EndOfResultsFooter
import app.search.items.SearchFooterState.HiddenFooter
import app.search.items.SearchFooterState.LoadingFooter
import app.search.items.SearchFooterState.NoResultsFooter
import app.search.items.SearchListItem.FullPageStateItem
import app.search.items.SearchListItem.PageStateItem
import app.search.items.SearchListItem.SearchResultFeedback

class SearchResultsPaginator {
    private val items = mutableListOf<SearchListItem>()
    private val visibleItems: List<SearchListItem>
        get() = items
    private var footer: SearchListItem = PageStateItem(HiddenFooter)
    var nextPage: Int = 1
        private set
    private var hasNextPage: Boolean = false

    fun showFooter(): List<SearchListItem> {
        footer = if (visibleItems.isNotEmpty()) {
            PageStateItem(EndOfResultsFooter)
        } else {
            FullPageStateItem(EndOfResultsFooter)
        }
        return visibleItems + footer
    }

    fun hideFooter(): List<SearchListItem> {
        footer = if (visibleItems.isNotEmpty()) {
            PageStateItem(HiddenFooter)
        } else {
            FullPageStateItem(HiddenFooter)
        }
        return visibleItems + footer
    }

    fun appendResults(
        results: List<SearchListItem>,
        hasNextPage: Boolean,
        paginatedBy: Int,
        addFeedbackItem: Boolean
    ): List<SearchListItem> {
        items += results
        // The flag is reset first so that any append without more results clears it; only the
        // has-next branch sets it again.
        this.hasNextPage = false
        return if (visibleItems.isEmpty()) {
            // When no rows exist at all, the result is only a full-page no-results footer, and
            // addFeedbackItem is ignored.
            visibleItems + FullPageStateItem(NoResultsFooter)
        } else if (hasNextPage) {
            // nextPage takes the caller's paginatedBy value rather than being incremented here.
            nextPage = paginatedBy
            this.hasNextPage = true
            if (addFeedbackItem) {
                visibleItems +
                        PageStateItem(LoadingFooter) +
                        SearchResultFeedback
            } else {
                visibleItems + PageStateItem(LoadingFooter)
            }
        } else if (addFeedbackItem) {
            visibleItems + SearchResultFeedback
        } else {
            visibleItems
        }
    }

    val resultCount: Int
        get() = if (hasNextPage) nextPage - 1 else nextPage

    fun getItemAt(position: Int): SearchListItem? = visibleItems.getOrNull(position)

    fun replaceItem(newItem: SearchListItem) {
        // Replaces the first row with a matching itemId at the same position, and an unknown id
        // leaves the list unchanged. Returned lists show the change only on the next show, hide or
        // append call.
        val index = items.indexOfFirst { oldItem ->
            oldItem.itemId == newItem.itemId
        }
        if (index >= 0) {
            items.removeAt(index)
            items.add(index, newItem)
        }
    }

    companion object
}
