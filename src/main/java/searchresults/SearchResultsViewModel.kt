/*
 * Holds the search query history and the chosen results tab, and picks which tab to open.
 */
package searchresults

import androidx.lifecycle.ViewModel
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.SearchResultsDestination
import com.torvera.android.entity.search.SearchResultsDestination.DEFAULT
import com.torvera.android.entity.search.SearchResultsDestination.POPULAR
import com.torvera.android.entity.search.SearchResultsDestination.RECENT

class SearchResultsViewModel : ViewModel() {

    private val searchQueryHistory = ArrayDeque<SearchQueryParams>()
    private var selectedTab = DEFAULT

    fun addSearchQuery(search: SearchQueryParams) {
        // Both sides are trimmed, so " cats " replaces an earlier "cats" and moves it to the end.
        val existingSearchQuery = searchQueryHistory.findLast { it.query == search.query.trim() }
        if (existingSearchQuery != null) {
            searchQueryHistory.remove(existingSearchQuery)
        }
        searchQueryHistory.addLast(search.copy(query = search.query.trim()))
    }

    fun resolveDefaultTab(
        isPremiumUser: Boolean,
        defaultTab: SearchResultsDestination,
    ): SearchResultsDestination {
        // While selectedTab is DEFAULT, RECENT stays RECENT, and DEFAULT or POPULAR become POPULAR
        // for premium users and RECENT otherwise. Any other selected tab is returned as is.
        return when (selectedTab) {
            DEFAULT -> when (defaultTab) {
                RECENT -> RECENT
                DEFAULT, POPULAR -> if (isPremiumUser) POPULAR else RECENT
            }
            else -> selectedTab
        }
    }

    fun setSelectedTab(selectedTab: SearchResultsDestination) {
        this.selectedTab = selectedTab
    }
}
