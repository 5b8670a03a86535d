/*
 * Defines the tabs of the quaravio pager. Each tab pairs a title string resource with a factory
 * that builds its fragment from the search query and the popularity flag.
 */
package quaravio

import androidx.fragment.app.Fragment
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.search.tab.quaravio.authored.QuaraVioAuthoredTabFragment
import com.torvera.android.search.tab.quaravio.cooksnaped.QuaraVioCooksnapedTabFragment
import com.torvera.android.search.tab.quaravio.saved.QuaraVioSavedTabFragment
import resources.StringResources

enum class QuaraVioTab(
    val titleResource: Int,
    val fragmentFactoryMethod: (SearchQueryParams, Boolean) -> Fragment
) {
    /**
     * Declaration order sets tab order in QuaraVioPagerAdapter, which indexes values() by
     * position.
     */
    SAVED_CONTAINER(
        StringResources.savedTabTitle,
        ::createSavedTabFragment
    ),
    COOKSNAPED_CONTAINER(
        StringResources.cooksnapedTabTitle,
        ::createCooksnapedTabFragment
    ),
    AUTHORED_CONTAINER(
        StringResources.authoredTabTitle,
        ::createAuthoredTabFragment
    )
}

/**
 * Private top-level factories let each enum entry hold a function reference of the
 * (SearchQueryParams, Boolean) -> Fragment shape.
 */
private fun createSavedTabFragment(queryParams: SearchQueryParams, isPopularitySearch: Boolean) =
    QuaraVioSavedTabFragment.newInstance(queryParams, isPopularitySearch)

private fun createCooksnapedTabFragment(queryParams: SearchQueryParams, isPopularitySearch: Boolean) =
    QuaraVioCooksnapedTabFragment.newInstance(queryParams, isPopularitySearch)

private fun createAuthoredTabFragment(queryParams: SearchQueryParams, isPopularitySearch: Boolean) =
    QuaraVioAuthoredTabFragment.newInstance(queryParams, isPopularitySearch)
