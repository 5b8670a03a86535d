/*
 * Hosts a search screen that swaps between home, suggestions, recipe results and user results tabs
 * as child fragments, with a shared search field and toolbar above them. User input on the field
 * is turned into SearchTabEvent calls on SearchTabViewModel, and the fragment redraws from the
 * view model's tab, search, back-navigation and elevation LiveData. Tab fragments are added once
 * under their tab name and afterwards only hidden or shown. Back presses go to the view model
 * first, which decides whether to switch tabs or ask this fragment to leave.
 */
package com.torvera.android.search.tab

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.navigation.fragment.navArgs
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.SearchQueryParams
import com.torvera.android.entity.UserListType
import com.torvera.android.search.R
import com.torvera.android.search.databinding.FragmentSearchTabBinding
import com.torvera.android.search.recipesearch.data.SearchState
import com.torvera.android.search.recipesearch.data.SearchTabEvent
import com.torvera.android.search.tab.home.ui.HomeTabFragment
import com.torvera.android.search.tab.results.RecipeResultsTabFragment
import com.torvera.android.search.tab.state.SearchTab
import com.torvera.android.search.tab.state.SearchTabState
import com.torvera.android.search.tab.suggestions.SuggestionsTabFragment
import com.torvera.android.ui.views.extensions.enableBackNavigation
import app.ui.extensions.hideKeyboard
import app.ui.extensions.showKeyboard
import com.torvera.android.ui.views.userlist.UserListFragment
import fragment.binding.viewBinding
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf

class SearchTabFragment : Fragment(R.layout.fragment_search_tab) {

    private val binding by viewBinding(FragmentSearchTabBinding::bind)

    private val args by navArgs<SearchTabFragmentArgs>()

    /**
     * The view model is built with the optional query params from the navigation arguments.
     */
    private val searchTabViewModel: SearchTabViewModel by stateViewModel {
        parametersOf(args.queryParams)
    }

    /**
     * Stays a no-op until the user-results tab is created; renderSearchState calls it with every
     * rendered query.
     */
    private var onQueryChanged: (String) -> Unit = {}

    /**
     * Enabled from the start so every back press reaches the view model; a missing queryParams
     * counts as not exiting on back press.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val exitFromSearch = args.queryParams?.isExitFromSearchOnBackPress ?: false
            searchTabViewModel.onEvent(SearchTabEvent.HandleBackPress(exitFromSearch))
        }
    }

    /**
     * Binds the list's setQuery as the onQueryChanged callback and seeds it with the view model's
     * current query, so a list created mid-search starts filtered.
     */
    private fun createUserListFragment(): UserListFragment {
        return UserListFragment.newInstance(
            userListType = UserListType.SEARCH,
            shouldSyncTabs = true
        ).apply {
            onQueryChanged = this::setQuery
            setSearchQuery(searchTabViewModel.searchQuery.query)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackPressCallback()
        setupSearchInput()
        searchTabViewModel.tabState.observe(viewLifecycleOwner, ::renderTabState)
        searchTabViewModel.searchState.observe(viewLifecycleOwner, ::renderSearchState)
        searchTabViewModel.backNavigation.observe(viewLifecycleOwner, ::onBackNavigationRequested)
        searchTabViewModel.toolbarElevation.observe(viewLifecycleOwner) { hasRaisedToolbar ->
            setToolbarElevation(hasRaisedToolbar)
        }
    }

    // Hides every child fragment and adds or shows the one tagged with the current tab
    private fun renderTabState(state: SearchTabState) {
        val tab = state.tab
        with(childFragmentManager) {
            val fragment = findFragmentByTag(tab.name)
            // A missing tag means the tab has never been shown, so its fragment is created and
            // added while all others are hidden; an already visible fragment needs no commit.
            if (fragment == null) {
                val newFragment = createTabFragment(tab)
                commit {
                    fragments.forEach { hide(it) }
                    add(R.id.searchTab, newFragment, tab.name)
                }
            } else if (fragment.isHidden) {
                commit {
                    fragments.forEach { hide(it) }
                    show(fragment)
                }
            }
        }

        // The toolbar is only visible off the home tab, where its navigation icon forwards to the
        // activity's back handling.
        updateToolbar(tab == SearchTab.HOME)
        // Home and suggestions always get a raised toolbar; other tabs keep whatever
        // toolbarElevation last set.
        if (tab == SearchTab.HOME || tab == SearchTab.SUGGESTIONS) setToolbarElevation(true)
    }

    private fun updateToolbar(isHome: Boolean) {
        binding.toolbar.apply {
            if (isHome) {
                setNavigationOnClickListener(null)
            } else {
                enableBackNavigation()
                setNavigationOnClickListener { requireActivity().onBackPressed() }
            }
            isGone = isHome
        }
    }

    private fun setToolbarElevation(hasRaisedToolbar: Boolean) {
        // False gives zero elevation, which flattens the toolbar.
        val elevation = if (hasRaisedToolbar) resources.getDimension(R.dimen.toolbar_elevation) else 0f
        ViewCompat.setElevation(binding.toolbar, elevation)
    }

    private fun setupSearchInput() {
        // Every edit sends the trimmed text, so "egg " and "egg" are the same query to the view
        // model.
        binding.viewRecipeSearch.queryEditText.doOnTextChanged { text, _, _, _ ->
            searchTabViewModel.onEvent(SearchTabEvent.UpdateQuery(text.toString().trim()))
        }
        binding.viewRecipeSearch.queryEditText.setOnFocusChangeListener(::onQueryFocusChanged)
        binding.viewRecipeSearch.queryEditText.setOnEditorActionListener(::onEditorAction)
        binding.viewRecipeSearch.clearIconView.setOnClickListener(::onClearClick)
    }

    private fun renderSearchState(searchState: SearchState) {
        val query = searchState.searchQuery.query
        binding.viewRecipeSearch.clearIconView.isGone = query.isEmpty()
        with(binding.viewRecipeSearch.queryEditText) {
            // Text is only replaced when it differs after trimming, so while typing "egg " against
            // query "egg" the trailing space and cursor stay put and no extra UpdateQuery is sent.
            if (text.toString().trim() != query) {
                setText(query)
                setSelection(query.length)
            }
            // A null focus leaves focus and keyboard unchanged.
            searchState.focus?.let {
                if (it) {
                    setSelection(text.length)
                    showKeyboard()
                } else {
                    hideKeyboard()
                    clearFocus()
                }
            }
        }
        onQueryChanged.invoke(query)
    }

    private fun createTabFragment(tab: SearchTab): Fragment = when (tab) {
        SearchTab.HOME -> HomeTabFragment()
        SearchTab.SUGGESTIONS -> SuggestionsTabFragment()
        SearchTab.RECIPES_RESULTS -> RecipeResultsTabFragment()
        SearchTab.USERS_SEARCH_RESULTS -> createUserListFragment()
    }

    private fun registerBackPressCallback() {
        // Tied to the view lifecycle, so the callback is dropped when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun handleBackPress() {
        // The callback is removed first so the activity's back press passes to the next handler
        // instead of returning here.
        backPressedCallback.remove()
        try {
            requireActivity().onBackPressed()
        } catch (ignore: IllegalStateException) {
        }
    }

    /**
     * Called when the view model emits on backNavigation; the Unit value carries no data.
     */
    private fun onBackNavigationRequested(unit: Unit) {
        handleBackPress()
    }

    private fun onClearClick(view: View) {
        // The query is cleared before suggestions are requested, so suggestions open for an empty
        // query.
        searchTabViewModel.onEvent(SearchTabEvent.ClearQuery)
        searchTabViewModel.onEvent(SearchTabEvent.ShowSuggestions)
    }

    private fun onQueryFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Losing focus sends no event.
            searchTabViewModel.onEvent(SearchTabEvent.ShowSuggestions)
        }
    }

    private fun onEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val query = view.text.toString().trim()
            // A blank entry such as "   " trims to empty and starts no search.
            if (query.isNotEmpty()) {
                val params = SearchQueryParams(query, FindMethod.KEYBOARD)
                searchTabViewModel.onEvent(SearchTabEvent.PerformSearch(params))
            }
            // The search action is reported as handled even when nothing was searched; other
            // actions fall through to default handling.
            return true
        }
        return false
    }
}
