package quaravio

import androidx.fragment.app.Fragment
import ja.a_2

class QuaraVioPagerAdapter(
    fragment: Fragment,
    private val navArgs: QuaraVioFragmentArgs
) : a_2(fragment.P(), fragment.w0().a()) {

    /**
     * Pager positions follow the enum's declaration order, so reordering the enum reorders the
     * pages.
     */
    private val tabs = QuaraVioTab.values()

    override fun g(): Int {
        return tabs.count()
    }

    override fun K(position: Int): Fragment {
        // Every call builds a new fragment from the same navigation args.
        return tabs[position].fragmentFactoryMethod(navArgs.queryParams, navArgs.isPopularitySearch)
    }

    fun getTabs() = tabs
}
