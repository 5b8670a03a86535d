/*
 * Supplies ViewPager2 with one fragment per search tab, each built by its tab's fragment provider
 * from the current query params. updateTabs swaps the tab list, query and premium flag together
 * and then notifies the pager; since item ids mix all three, changing any of them yields new ids,
 * so the pager replaces the old fragments instead of reusing them.
 */
package app.search4

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.search.events.SearchTab
import com.torvera.android.entity.search.SearchQueryParams

class SearchResultsPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    private var isPremium: Boolean = false
    private val tabs = mutableListOf<SearchTab>()
    private var queryParams: SearchQueryParams = SearchQueryParams.EMPTY

    /**
     * Adds Int hash codes, which may wrap on overflow before the sum is widened to Long.
     */
    private fun getTabItemId(tab: SearchTab): Long =
        (queryParams.query.hashCode() + queryParams.filters.hashCode() + tab.hashCode() + isPremium.hashCode()).toLong()

    /**
     * FragmentStateAdapter uses this to decide which kept fragments are still valid; ids built
     * from older params or premium state no longer match and are dropped.
     */
    override fun containsItem(itemId: Long): Boolean =
        if (tabs.isEmpty()) {
            false
        } else {
            tabs.any { getTabItemId(it) == itemId }
        }

    override fun createFragment(position: Int): Fragment =
        tabs[position].fragmentProvider.createFragment(queryParams)

    fun updateTabs(
        newTabs: List<SearchTab>,
        queryParams: SearchQueryParams,
        isUserPremium: Boolean
    ) {
        this.queryParams = queryParams
        this.isPremium = isUserPremium
        tabs.clear()
        tabs.addAll(newTabs)
        // A full refresh, since every tab's id can change at once.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tabs.size

    override fun getItemId(position: Int): Long = getTabItemId(tabs[position])
}
