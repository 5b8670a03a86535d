package app.search.events

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.navigation.event.RecentSearchResultsFragment
import com.torvera.android.premium.lanlevik.LanleVikFragment
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.search.SearchQueryParams

/**
 * A tab of the search results host: its page index, its title and the fragment that shows it for a query.
 * The recent results are page 0; the popular results, or the paywall in their place, page 1.
 * The popular tab's fragment is named by class (FragmentManager's own way of making a fragment from its name), with
 * the query under the tabs' common argument key; only a premium feature that this flavor keeps off shows it and the
 * paywall.
 */
enum class SearchTab(val index: Int, val title: Int, val fragmentProvider: FragmentProvider) {
    RECENT_PAGINATION_COMPOSE(0, R.string.search_tab_recent, FragmentProvider(RecentSearchResultsFragment::newInstance)),
    POPULAR_PAGINATION_COMPOSE(1, R.string.search_tab_popular, FragmentProvider.named("fenterio.PopularSearchResultsFragment")),
    PAYWALL(1, R.string.search_tab_popular, FragmentProvider(LanleVikFragment::newInstance));

    fun interface FragmentProvider {
        fun createFragment(queryParams: SearchQueryParams): Fragment

        companion object {
            fun named(className: String) = FragmentProvider { queryParams ->
                FragmentFactory().instantiate(SearchTab::class.java.classLoader!!, className).apply {
                    arguments = bundleOf("QUERY_PARAMS_KEY" to queryParams)
                }
            }
        }
    }
}
