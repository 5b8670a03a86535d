package app.search.events

import androidx.fragment.app.Fragment
import app.navigation.event.RecentSearchResultsFragment
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.search.SearchQueryParams

/**
 * A tab of the search results host: its page index, its title and the fragment that shows it for a query.
 * The recent results are page 0; the popular results, or the paywall in their place, page 1.
 */
enum class SearchTab(val index: Int, val title: Int, val fragmentProvider: FragmentProvider) {
    RECENT_PAGINATION_COMPOSE(0, R.string.search_tab_recent, FragmentProvider(RecentSearchResultsFragment::newInstance)),
    POPULAR_PAGINATION_COMPOSE(1, R.string.search_tab_popular, FragmentProvider(PopularSearchResultsFragment::newInstance)),
    PAYWALL(1, R.string.search_tab_popular, FragmentProvider(LanleVikFragment::newInstance));

    fun interface FragmentProvider {
        fun createFragment(queryParams: SearchQueryParams): Fragment
    }
}
