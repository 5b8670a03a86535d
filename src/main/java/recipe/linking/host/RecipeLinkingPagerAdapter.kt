/*
 * Builds the fragment pages for the linking host's ViewPager2, one per tab in the list it is
 * given. Every page gets the same request code and selected item id. Pages use the host's child
 * fragment manager and view lifecycle, so the adapter must be created after the host's view
 * exists.
 */
package recipe.linking.host

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.search.ContentTab
import com.torvera.android.entity.LocalId
import com.torvera.android.recipe.linking.recipe.RecipeLinkingFragment
import com.torvera.android.recipe.linking.tips.TipLinkingFragment

class RecipeLinkingPagerAdapter(
    hostFragment: Fragment,
    private val requestCode: Int,
    private val tabs: List<ContentTab>,
    private val itemSelectedLocalId: LocalId,
) : FragmentStateAdapter(
    hostFragment.childFragmentManager,
    hostFragment.viewLifecycleOwner.lifecycle,
) {

    override fun getItemCount(): Int {
        return tabs.count()
    }

    /**
     * ViewPager2 calls this when a page is needed. Each call returns a new fragment for the tab
     * type at that position.
     */
    override fun createFragment(position: Int): Fragment {
        return when (this.tabs[position]) {
            ContentTab.RECIPE -> RecipeLinkingFragment.newInstance(requestCode, itemSelectedLocalId)
            ContentTab.TIPS -> TipLinkingFragment.newInstance(requestCode, itemSelectedLocalId)
        }
    }

    /**
     * This returns the tab's title resource, not an id. A position outside the tab list throws.
     */
    fun getTabId(position: Int): Int {
        return when (tabs[position]) {
            ContentTab.RECIPE -> ContentTab.RECIPE.titleResource
            ContentTab.TIPS -> ContentTab.TIPS.titleResource
        }
    }
}
