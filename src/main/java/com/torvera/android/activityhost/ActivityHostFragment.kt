/*
 * Shows one pager page per FeedTab entry with a synced tab strip, and puts badges on the network
 * and inbox tabs. onViewCreated builds the pager and tab labels first, then looks up tabs by enum
 * ordinal to attach badges. Each badge's visibility follows a view model flow while the view is at
 * least STARTED. A page-change callback, attached only between onResume and onPause, reports
 * selection of the network or inbox tab back to the view model as a feed event.
 */
package com.torvera.android.activityhost

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.activityhost.ActivityHostFragmentArgs
import app.activityhost.ActivityHostPagerAdapter
import app.activityhost.ActivityHostViewModel
import app.activityhost.R
import feed3.FeedEvent
import feed3.FeedTab
import app.ui.extensions.setEdgeToEdgeTopView
import app.ui.extensions.setNavigationButton
import com.torvera.android.activityhost.databinding.FragmentActivityHostBinding
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayoutMediator
import fragment.binding.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivityHostFragment : Fragment(R.layout.fragment_activity_host) {
    private val args by navArgs<ActivityHostFragmentArgs>()
    private val binding by viewBinding(FragmentActivityHostBinding::bind)

    private val viewModel: ActivityHostViewModel by viewModel()

    /**
     * Kept in enum order, so a page position equals the tab's ordinal; getTabAt(ordinal) and the
     * starting page both rely on this.
     */
    private val tabs = FeedTab.entries.toTypedArray()

    override fun onPause() {
        super.onPause()

        // Detaching here means page selections made while the fragment is not resumed produce no
        // feed events.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onResume() {
        super.onResume()

        // Registered after onViewCreated has already set the starting page, so that initial
        // setCurrentItem call runs before the callback is attached.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setEdgeToEdgeTopView { binding.activityHostToolbar }

        binding.activityHostToolbar.setNavigationButton()

        // Tabs must exist before observeViewState runs, because it fetches them by index to add
        // badges.
        initTabs()
        observeViewState()
    }

    private fun initTabs() {
        binding.viewPager.run {
            // Builds one page on each side of the current one, so neighbouring tab pages are ready
            // when the user swipes to them.
            offscreenPageLimit = 1
            adapter = ActivityHostPagerAdapter(this@ActivityHostFragment, args.loggingContext, tabs)
            // Restores the view model's selected tab without a scroll animation; for example, a
            // selected tab with ordinal 2 opens on the third page.
            setCurrentItem(viewModel.selectedTab.value.ordinal, false)
        }

        // The mediator fills the tab strip from the adapter, and each label comes from the
        // titleResource of the tab at the same position.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.text = getString(tabs[position].titleResource) }.attach()
    }

    private fun observeViewState() {
        // Null if no tab exists at that ordinal, in which case the collector below changes
        // nothing; otherwise the badge starts hidden until the flow emits.
        val networkFeedBadge =
            binding.tabLayout
                .getTabAt(FeedTab.MY_NETWORK.ordinal)
                ?.orCreateBadge
                ?.apply {
                    backgroundColor = ContextCompat.getColor(requireContext(), R.color.badge_background)
                    badgeGravity = BadgeDrawable.TOP_END
                    horizontalOffset = -resources.getDimensionPixelSize(R.dimen.badge_offset)
                    verticalOffset = resources.getDimensionPixelSize(R.dimen.badge_offset)
                    isVisible = false
                }
        // Collection runs in the fragment's scope but stops whenever the view lifecycle drops
        // below STARTED, and restarts when it returns.
        lifecycleScope.launch {
            viewModel.networkTabBadge
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { isVisible ->
                    networkFeedBadge?.isVisible = isVisible
                }
        }

        val inboxBadge =
            binding.tabLayout
                .getTabAt(FeedTab.INBOX.ordinal)
                ?.orCreateBadge
                ?.apply {
                    backgroundColor = ContextCompat.getColor(requireContext(), R.color.badge_background)
                    badgeGravity = BadgeDrawable.TOP_END
                    horizontalOffset = -resources.getDimensionPixelSize(R.dimen.badge_offset)
                    verticalOffset = resources.getDimensionPixelSize(R.dimen.badge_offset)
                    isVisible = false
                }
        lifecycleScope.launch {
            viewModel.inboxBadge
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { isVisible ->
                    inboxBadge?.isVisible = isVisible
                }
        }
    }

    private val pageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions other than the network and inbox tabs send no event.
                when (position) {
                    tabs.indexOf(FeedTab.MY_NETWORK) -> viewModel.onViewEvent(FeedEvent.NetworkFeedSelected)
                    tabs.indexOf(FeedTab.INBOX) -> viewModel.onViewEvent(FeedEvent.InboxTabSelected)
                }
            }
        }
}
