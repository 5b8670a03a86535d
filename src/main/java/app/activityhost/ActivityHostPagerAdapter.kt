/*
 * Supplies ViewPager2 pages from a fixed array of FeedTab values, one page per entry in array
 * order, with a new fragment for each createFragment call, tied to the host fragment's view
 * lifecycle.
 */
package app.activityhost

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvera.android.entity.LoggingContext
import com.torvera.android.inbox.InboxFragment
import feed.network.NetworkTabFragment
import feed3.FeedTab

internal class ActivityHostPagerAdapter(
    fragment: Fragment,
    private val loggingContext: LoggingContext?,
    private val tabs: Array<FeedTab>
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createFragment(position: Int): Fragment {
        return when (tabs[position]) {
            // A null logging context is replaced by a fresh LoggingContext, so the inbox page
            // always gets a non-null one.
            FeedTab.INBOX -> InboxFragment.create(true, loggingContext ?: LoggingContext())
            FeedTab.MY_NETWORK -> NetworkTabFragment.newInstance()
        }
    }
}
