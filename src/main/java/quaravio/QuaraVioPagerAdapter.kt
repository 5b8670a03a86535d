/*
 * Supplies a ViewPager2 with one child fragment per QuaraVioTab, each built from the screen's
 * navigation arguments.
 */
package quaravio

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class QuaraVioPagerAdapter(
    fragment: Fragment,
    private val navArgs: QuaraVioFragmentArgs
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    private val tabs = QuaraVioTab.values()

    override fun getItemCount(): Int {
        return tabs.count()
    }

    override fun createFragment(position: Int): Fragment {
        // Position follows enum order, so 0 is saved, 1 is cooksnaped and 2 is authored.
        return tabs[position].fragmentFactoryMethod(navArgs.queryParams, navArgs.isPopularitySearch)
    }

    fun getTabs() = tabs
}
