/*
 * Builds a tabbed screen in which a ViewPager2 gets its pages from a QuaraVioPagerAdapter that
 * Koin resolves with this fragment and its navigation args, and a TabLayoutMediator labels each
 * tab from the adapter's tab array. While the fragment is started, a page-change callback finds
 * the child fragment of the selected page by tag and calls refresh on it if it is Refreshable.
 * When the binding is torn down, the adapter is cleared and the mediator is detached and dropped,
 * so the next view gets a fresh one from setupViewPager.
 */
package com.torvera.android.search.tab.quaravio

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.torvera.android.search.databinding.FragmentQuaraVioBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import quaravio.Refreshable
import quaravio.QuaraVioFragmentArgs
import quaravio.QuaraVioPagerAdapter
import quaravio.QuaraVioTab
import com.torvera.android.search.R
import app.ui.extensions.setEdgeToEdgeTopView
import app.ui.extensions.setNavigationButton
import fragment.binding.viewBinding

class QuaraVioFragment : Fragment(R.layout.fragment_your_searched_recipes_details) {
    /**
     * onDestroyBinding is passed as the binding's teardown block, so the pager's adapter and the
     * mediator are released together with the views they refer to.
     */
    private val binding by viewBinding(FragmentQuaraVioBinding::bind) { onDestroyBinding() }
    private val args by navArgs<QuaraVioFragmentArgs>()

    private val toolbar
        get() = binding.toolbar

    /**
     * Kept only so the mediator can be detached at teardown; it is null from then until
     * setupViewPager runs again.
     */
    private var tabMediator: TabLayoutMediator? = null

    private fun FragmentQuaraVioBinding.onDestroyBinding() {
        viewPager.adapter = null
        tabMediator?.detach()
        tabMediator = null
    }

    override fun onStart() {
        super.onStart()
        // Registration here and removal in onStop are paired, so refresh is triggered only while
        // the fragment is started and the callback is never added twice.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onStop() {
        super.onStop()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEdgeToEdgeTopView { toolbar }
        setupToolbar()
        setupViewPager()
    }

    private fun setupToolbar() {
        toolbar.apply {
            // The title is the string resource formatted with the search query from the navigation
            // args.
            title = getString(R.string.your_searched_recipes_details_title, args.queryParams.query)
            setNavigationButton()
        }
    }

    private fun setupViewPager() {
        // Koin builds the adapter with this fragment and the args as parameters, so the pages
        // depend on the query that opened the screen.
        val viewPagerAdapter: QuaraVioPagerAdapter = get {
            parametersOf(this, args)
        }

        val tabs = viewPagerAdapter.getTabs()

        with(binding) {
            viewPager.apply {
                // Swiping is turned off, so pages change only through tab selection, which the
                // mediator forwards to the pager.
                isUserInputEnabled = false
                adapter = viewPagerAdapter
                offscreenPageLimit = 2
            }
            tabMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                configureTab(tabs, tab, position)
            }.also { it.attach() }
        }
    }

    private fun configureTab(tabs: Array<QuaraVioTab>, tab: TabLayout.Tab, position: Int) {
        // position indexes straight into tabs, so the adapter's page count must not exceed the
        // size of getTabs().
        tab.text = getString(tabs[position].titleResource)
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The pager's fragments are tagged with "f" followed by their position
            (childFragmentManager.findFragmentByTag("f$position") as? Refreshable)
                ?.refresh()
        }
    }
}
