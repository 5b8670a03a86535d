/*
 * Hosts a pager of screens for choosing content to link to an item, with a toolbar search box
 * whose typed text goes to the view model. The linking type in the navigation arguments picks the
 * page set: either one recipe page with the tab strip hidden, or one page per content tab with a
 * visible tab strip. The pager is built only when the view model's navigation-state flow emits
 * Hidden. Each SearchQuery from the tab-state flow is then written into the search view and passed
 * to the selected page. That page is tracked by a callback registered between onResume and
 * onPause.
 */
package com.torvera.android.recipe.linking.host

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.search.ContentTab
import app.search.SearchToolbarState
import app.search.SearchViewEvent
import recipe.linking.host.RecipeLinkingHostFragmentArgs
import recipe.linking.host.RecipeLinkingHostViewModel
import recipe.linking.host.RecipeLinkingPagerAdapter
import recipe.linking.host.SearchQueryListener
import app.ui.extensions.setMenuWithListener
import app.ui.extensions.setNavigationButton
import com.torvera.android.app.ui.extensions.setToolbarViewForFragment
import com.torvera.android.entity.RecipeLinkingType
import fragment.binding.viewBinding
import com.torvera.android.recipe.R
import com.torvera.android.recipe.databinding.FragmentRecipeLinkingHostBinding
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecipeLinkingHostFragment : Fragment(R.layout.fragment_recipe_linking_host) {

    private val binding by viewBinding(FragmentRecipeLinkingHostBinding::bind)
    private val args: RecipeLinkingHostFragmentArgs by navArgs()
    private val viewModel: RecipeLinkingHostViewModel by viewModel()
    /**
     * Throws IllegalStateException when the argument is null. It is read only while building a
     * pager, so a missing id fails at pager setup rather than at fragment creation.
     */
    private val itemSelectedId get() = args.itemSelectedId ?: error("RecipeLinkingHostFragment is launched without itemSelectedId")

    /**
     * Set on each page selection. It stays null when the selected page does not implement
     * SearchQueryListener, and then queries reach only the search view.
     */
    private var currentFragment: SearchQueryListener? = null
    /**
     * Assigned when the menu listener runs for the search item; until then the tab-state collector
     * skips setQuery.
     */
    private var searchView: SearchView? = null

    private fun setupToolbar() {
        with(binding.recipeLinkingHostToolbar) {
            title = when (args.recipeLinkingType) {
                RecipeLinkingType.TIPS_AND_RECIPES -> resources.getString(R.string.core_label_tips_and_recipes)
                RecipeLinkingType.RECIPES -> resources.getString(R.string.recipe_linking_tagging_toolbar_title)
            }

            setNavigationButton {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            setMenuWithListener(R.menu.search_with_search_view) { menuItem ->
                if (menuItem.itemId == R.id.menu_search) {
                    searchView = (menuItem.actionView as? SearchView)?.apply {
                        queryHint = getString(R.string.searchbar_placeholder_search)
                        // Lets the search view stretch across the full toolbar width instead of a
                        // capped width.
                        maxWidth = Integer.MAX_VALUE
                        setOnQueryTextListener(SearchQueryTextListener(this@RecipeLinkingHostFragment))
                    }
                }
                // The listener reports the click as unhandled for every item, including search.
                return@setMenuWithListener false
            }
        }
    }

    /**
     * Returning true from onQueryTextChange marks each change as handled after forwarding it as
     * QueryChanged. Returning false from submit leaves submission to the search view's default
     * handling.
     */
    private class SearchQueryTextListener(private val fragment: RecipeLinkingHostFragment) : SearchView.OnQueryTextListener {

        override fun onQueryTextSubmit(query: String): Boolean = false

        override fun onQueryTextChange(newText: String): Boolean {
            fragment.viewModel.onViewEvent(SearchViewEvent.QueryChanged(newText))
            return true
        }
    }

    private fun setupPagerForType() {
        when (args.recipeLinkingType) {
            RecipeLinkingType.TIPS_AND_RECIPES -> setupTipsAndRecipesPager()
            RecipeLinkingType.RECIPES -> setupRecipesPager()
        }
    }

    private fun setupRecipesPager() {
        binding.pager.apply {
            adapter = RecipeLinkingPagerAdapter(
                hostFragment = this@RecipeLinkingHostFragment,
                requestCode = args.requestCode,
                tabs = listOf(ContentTab.RECIPE),
                itemSelectedLocalId = itemSelectedId
            )
            // Swiping is off; with a single recipe page there is nothing to swipe to.
            isUserInputEnabled = false
        }
        binding.recipeLinkingHostTabLayout.visibility = View.GONE
    }

    private fun setupTipsAndRecipesPager() {
        val adapter = RecipeLinkingPagerAdapter(
            hostFragment = this@RecipeLinkingHostFragment,
            requestCode = args.requestCode,
            tabs = ContentTab.entries,
            itemSelectedLocalId = itemSelectedId
        )

        binding.pager.apply {
            this.adapter = adapter
            isUserInputEnabled = false
            // Keeps up to two pages on either side of the current one alive, so switching tabs
            // does not recreate them.
            offscreenPageLimit = 2
        }
        binding.recipeLinkingHostTabLayout.visibility = View.VISIBLE
        // Each tab title is the string resource that the adapter returns for that position.
        TabLayoutMediator(binding.recipeLinkingHostTabLayout, binding.pager) { tab, position ->
            tab.text = getString(adapter.getTabId(position))
        }.attach()
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Pages of the pager are tagged "f" + position
            val fragment = childFragmentManager.findFragmentByTag("f$position")
            currentFragment = fragment as? SearchQueryListener
            // Asks the view model to re-emit the stored query, so the newly selected page receives
            // the current search text through the tab-state collector.
            viewModel.onViewEvent(SearchViewEvent.RestoreQuery)
        }
    }

    override fun onPause() {
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarViewForFragment { binding.recipeLinkingHostToolbar }

        setupToolbar()

        // Every Hidden emission builds a new adapter, and other states are ignored. Collection
        // runs only while the view is at least STARTED.
        viewModel.observeNavigationState()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { viewState ->
                when (viewState) {
                    is SearchToolbarState.Hidden -> {
                        setupPagerForType()
                    }
                    else -> Unit
                }
            }
            .launchIn(lifecycleScope)

        viewModel.observeTabState()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    SearchToolbarState.Hidden -> {
                    }

                    is SearchToolbarState.SearchQuery -> {
                        // Passing false sets the text without submitting it, so the query listener
                        // sees a change but no submit.
                        searchView?.setQuery(it.searchKeyword, false)
                        currentFragment?.onQueryChanged(it.searchKeyword)
                    }

                    null -> Unit
                }
            }
            .launchIn(lifecycleScope)
    }
}
