/*
 * Hosts a search-results screen: a ViewPager2 of result tabs linked to a TabLayout, with a Compose
 * search bar above it. Query params from the navigation arguments seed the host view model, whose
 * results state, one-off events and loading state are collected while the view is started. Child
 * fragments that implement SearchCallbackRegistrar are handed this fragment as they attach, so
 * their scroll and dismiss callbacks can drive the optional TabBarVisibilityController. The
 * controller exists only when the premium and feature checks in onViewCreated pass; when it is
 * null, every controller call is a no-op.
 */
package com.torvera.android.search.tab.results

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.challenges.ChallengeBundle
import com.torvera.android.entity.ids.ChallengeId
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.SearchResultsDestination
import com.torvera.android.search.R
import com.torvera.android.search.databinding.FragmentSearchResultsHostBinding
import com.torvera.mobile.kmp.type.FindMethod
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.navigation.actions.NavigationActions
import app.navigation.actions.SearchNavigation
import app.mise.compose.MiseTheme
import app.search.events.SearchEvent
import app.search.events.SearchPageEvent
import app.search.events.SearchState
import app.search.events.SearchTab
import my.SearchResultsHostTopAppBar
import app.search4.SearchCallbackRegistrar
import app.search4.SearchHostCallback
import app.search4.SearchOnboardingViewDelegate
import app.search4.SearchResultsHostFragmentArgs
import app.search4.SearchResultsHostViewModel
import app.search4.SearchResultsPagerAdapter
import app.ui.extensions.setNavigationButton
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import fragment.binding.viewBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import premium.repository.PremiumInfoRepository
import searchresults.SearchResultsViewModel

class SearchResultsHostFragment :
    Fragment(R.layout.fragment_search_results_host),
    SearchHostCallback {

    /**
     * The trailing block hands the binding to clearBinding, which detaches the tab mediator, drops
     * the pager adapter and forgets the controller.
     */
    private val binding: FragmentSearchResultsHostBinding by viewBinding(FragmentSearchResultsHostBinding::bind) { clearBinding(this) }
    /**
     * Navigation arguments; their queryParams seed the host view model and supply the default tab
     * passed to resolveDefaultTab.
     */
    private val viewModelDelegate: SearchResultsHostFragmentArgs by navArgs()
    private val tabsViewModel: SearchResultsViewModel by viewModel()
    private val searchViewModel: SearchResultsHostViewModel by viewModel { parametersOf(provideKoinParams()) }
    private val featureFlags: FeatureToggleStore by inject()
    private val searchConfig: PremiumInfoRepository by inject()
    /**
     * Held by the fragment rather than the view, so a recreated view gets the same adapter
     * instance; it is first read in onViewCreated.
     */
    private val tabsAdapter: SearchResultsPagerAdapter by lazy(LazyThreadSafetyMode.NONE) { createTabsAdapter() }
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var searchTabsController: TabBarVisibilityController? = null

    /**
     * Added in onAttach and removed in onDetach, so only children attached while this fragment is
     * attached get the callback.
     */
    private val fragmentAttachListener =
        FragmentOnAttachListener { _, childFragment -> onChildFragmentAttached(childFragment) }
    private val pageChangeListener =
        object : ViewPager2.OnPageChangeCallback() {
            // The controller only sees page changes when it was created in onViewCreated.
            override fun onPageSelected(position: Int) {
                searchViewModel.onViewEvent(SearchPageEvent.OnPageSelected(position))
                searchTabsController?.onPageSelected(position)
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
    }

    private fun clearBinding(binding: FragmentSearchResultsHostBinding) {
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding.viewPager.adapter = null
        searchTabsController = null
    }

    private fun onChildFragmentAttached(childFragment: Fragment) {
        (childFragment as? SearchCallbackRegistrar)?.registerCallback(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so it is removed with the view; it stays enabled and turns
        // every back press into navigateUp.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        })

        setUpToolbar()
        setUpSearchBar()

        // The pager does not restore its own page; the current item is set again by setUpTabs or
        // showTabs once state arrives.
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = getTabsAdapter()

        // Not stored; it wires the onboarding states and events to the binding for the life of the
        // view.
        SearchOnboardingViewDelegate(
            binding = binding,
            viewLifecycleOwner = viewLifecycleOwner,
            viewStates = getSearchViewModel().onboardingState.filterNotNull(),
            events = getSearchViewModel().onboardingEvents,
            viewEventListener = getSearchViewModel()
        )

        binding.searchTabLayout.isVisible = isTabsEnabled()

        // Without all three conditions no controller is made, and the tab bar is never shown or
        // hidden by scrolling.
        if (isTabsEnabled() && !isTabbedSearchDisabled() && !isPopularCarouselHidden()) {
            val controller = TabBarVisibilityController(
                tabBar = binding.searchTabLayout,
                tabDivider = binding.searchTabDivider
            )

            val visibleFlow = controller.visibleFlow

            // Reports each tab-bar visibility change to the view model, but only while the view is
            // at least STARTED.
            lifecycleScope.launch {
                visibleFlow
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .collect { isTabBarVisible ->
                        if (isTabBarVisible) {
                            searchViewModel.onViewEvent(SearchPageEvent.TabBarIsVisible)
                        } else {
                            searchViewModel.onViewEvent(SearchPageEvent.TabBarIsHidden)
                        }
                    }
            }

            searchTabsController = controller
        }

        // Each non-null tabs state is rendered while the view is started; nulls are skipped.
        lifecycleScope.launch {
            getSearchViewModel().resultsState.filterNotNull()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { dispatchState(it) }
        }
        lifecycleScope.launch {
            getSearchViewModel().events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { dispatchEvent(it) }
        }
        // Only the first loading value is used: for example, a first emission of true makes the
        // tab bar visible once, and later values are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            searchTabsController?.let { controller ->
                controller.setTabBarVisible(getSearchViewModel().loadingState.first())
            }
        }

        // Sent after the collectors have been launched.
        getSearchViewModel().onViewEvent(SearchPageEvent.OnViewCreated)
    }

    override fun onSearchQuerySelected(queryParams: SearchQueryParams) {
        searchViewModel.onViewEvent(SearchPageEvent.SetupSearchResults(queryParams))
    }

    override fun onChallengeSelected(challengeId: ChallengeId) {
        // Pops this destination before opening the challenge, so the challenge is pushed from the
        // previous destination.
        findNavController().navigateUp()
        findNavController().navigate(
            NavigationActions.toChallenge(
                ChallengeBundle(
                    null,
                    null,
                    challengeId,
                    LoggingContext(LegacyFindMethod.SEARCH_RESULT)
                )
            )
        )
    }

    private fun handleBackPressed() {
        navigateUp()
    }

    private fun dispatchEvent(event: SearchEvent) {
        handleEvent(event)
    }

    private fun dispatchState(state: SearchState.Tabs) {
        renderState(state)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the controller before the binding cleanup runs.
        searchTabsController?.resetTabBar()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun onStart() {
        super.onStart()
        // Unregistering first keeps the callback from being registered twice across stop and start
        // cycles.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    private fun getSharedViewModel(): SearchResultsHostFragmentArgs = viewModelDelegate

    @JvmName("getFeatureFlagsOfHost")
    private fun getFeatureFlags() = featureFlags

    @JvmName("getSearchConfigOfHost")
    private fun getSearchConfig() = searchConfig

    @JvmName("getTabsAdapterOfHost")
    private fun getTabsAdapter(): SearchResultsPagerAdapter = tabsAdapter

    @JvmName("getTabsViewModelOfHost")
    private fun getTabsViewModel() = tabsViewModel

    @JvmName("getSearchViewModelOfHost")
    private fun getSearchViewModel(): SearchResultsHostViewModel = searchViewModel

    private fun isSearchFiltersEnabled() = getFeatureFlags().isToggleEnabled(FeatureToggle.SEARCH_FILTERS)

    private fun isIncludeExcludeKeywordsEnabled() =
        getFeatureFlags().isToggleEnabled(FeatureToggle.INCLUDE_EXCLUDE_KEYWORDS_IN_QUERY)

    private fun isTabsEnabled() = getSearchConfig().isPremiumFeatureEnabled()

    /**
     * True when the premium setting is overridden; in that case no tab-bar controller is created.
     */
    private fun isTabbedSearchDisabled() = getSearchConfig().isPremiumOverridden()

    private fun isPopularCarouselHidden() =
        getFeatureFlags().isToggleEnabled(FeatureToggle.HIDE_POPULAR_RECIPE_CAROUSEL_IN_FIRST_SEARCH_RESULTS_TOP)

    private fun navigateToSearch(query: String) {
        findNavController().navigate(
            SearchNavigation.searchSuggestions(SearchQueryParams(query, findMethod = FindMethod.UNKNOWN))
        )
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    /**
     * Selected-tab events go to the tabs view model, the object event hides the tab bar, and a
     * query update opens a fresh results destination.
     */
    private fun handleEvent(event: SearchEvent) {
        when (event) {
            is SearchEvent.SetSelectedTab -> {
                getTabsViewModel().setSelectedTab(event.resultsDestination)
            }
            SearchEvent.SearchEventObject -> searchTabsController?.hideTabBar()
            is SearchEvent.OnSearchQueryUpdated -> {
                findNavController().navigate(SearchNavigation.searchRecipeResults(event.searchQueryParams))
            }
        }
    }

    override fun onTabChanged(tabType: SearchTab, isFirstItemVisible: Boolean) {
        // Reports from pages other than the current one are ignored. For example, when tab index 1
        // is shown and its first item has scrolled away, the bar is made visible.
        if (binding.viewPager.currentItem == tabType.index) {
            searchTabsController?.setTabBarVisible(!isFirstItemVisible)
        }
    }

    override fun onTabReset(tabType: SearchTab) {
        // A reset on the current page always brings the tab bar back.
        if (binding.viewPager.currentItem == tabType.index) {
            searchTabsController?.setTabBarVisible(true)
        }
    }

    /**
     * Switches to page 1 and makes the tab layout and divider visible.
     */
    override fun onDismissed() {
        showTabs()
    }

    private fun createTabsAdapter(): SearchResultsPagerAdapter {
        return SearchResultsPagerAdapter(this)
    }

    private fun setUpToolbar() {
        binding.searchTabToolbar.setNavigationButton { onToolbarNavigation() }
    }

    /**
     * Sends the press through the dispatcher, so the back callback registered in onViewCreated
     * handles it.
     */
    private fun onToolbarNavigation() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun setUpSearchBar() {
        // The XML toolbar is hidden in favour of the Compose bar, whose composition is disposed
        // when the view tree lifecycle is destroyed.
        binding.apply {
            searchTabToolbar.isGone = true
            searchTabComposeToolbar.isVisible = true
            searchTabComposeToolbar.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            searchTabComposeToolbar.setContent { composeSearchBar() }
        }
    }

    @Composable
    private fun composeSearchBar() {
        val searchQueryParams = getSearchViewModel().queryParamsState.collectAsStateWithLifecycle().value
        // With keyword filtering on, the dot depends on the active-filter count being above zero;
        // otherwise it uses hasActiveFilters.
        val showFilterBadge =
            if (isIncludeExcludeKeywordsEnabled()) searchQueryParams.filters.countActiveFilters() > 0 else searchQueryParams.filters.hasActiveFilters()
        MiseTheme {
            composeSearchContent(searchQueryParams, showFilterBadge)
        }
    }

    @Composable
    private fun composeSearchContent(
        searchQueryParams: SearchQueryParams,
        showFilterBadge: Boolean
    ) {
        SearchResultsHostTopAppBar(
            searchQuery = searchQueryParams.query,
            showFilterDot = showFilterBadge,
            showFilterAction = isSearchFiltersEnabled(),
            onClickSearch = ::onSearchQueryChanged,
            onClickBack = ::onSearchBarBack,
            onClickFilter = { navigateToFilters(searchQueryParams) },
            modifier = Modifier.fillMaxWidth()
        )
    }

    /**
     * The query is trimmed and opens search suggestions with FindMethod.UNKNOWN.
     */
    private fun onSearchQueryChanged(query: String) {
        navigateToSearch(query.trim())
    }

    private fun onSearchBarBack() {
        navigateUp()
    }

    private fun navigateToFilters(it: SearchQueryParams) {
        // The current query and filters are passed on, so the filters screen opens with them.
        findNavController().navigate(NavigationActions.toSearchFilters(it.query, it.filters))
    }

    private fun setUpTabs(state: SearchState.Tabs) {
        // Any earlier mediator is detached first, so each render rebuilds the tab views from the
        // newest state.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(
            binding.searchTabLayout,
            binding.viewPager
        ) { tab, position ->
            configureTab(state, tab, position)
        }
        tabLayoutMediator?.attach()
        // The default tab depends on premium status and the tab in the navigation arguments.
        // POPULAR lands on page 1 with tabs shown; any other result lands on page 0.
        val selectedTab = getTabsViewModel().resolveDefaultTab(
            isPremiumUser = state.isUserPremium,
            defaultTab = getSharedViewModel().queryParams.tab
        )
        if (selectedTab == SearchResultsDestination.POPULAR) {
            showTabs()
        } else {
            // This only moves to page 0 and leaves the tab layout's visibility as it is.
            hideTabs()
        }
    }

    private fun configureTab(state: SearchState.Tabs, tab: TabLayout.Tab, position: Int) {
        // The tab is looked up by pager position, so the adapter's tabs and state.tabs must share
        // the same order.
        val searchTab = state.tabs[position]
        val tabView = LayoutInflater.from(binding.searchTabLayout.context)
            .inflate(R.layout.item_search_tab, binding.searchTabLayout, false)
        val title = tabView.findViewById<TextView>(R.id.tabTitle)
        title.setText(searchTab.title)
        // Only the tab with index 1 shows the star icon.
        if (searchTab.index == 1) {
            val star = tabView.findViewById<ImageView>(R.id.tabIcon)
            star.isVisible = true
        }
        tab.customView = tabView
    }

    private fun renderState(state: SearchState.Tabs) {
        // A state with one tab updates the footer, the adapter and the query history but leaves
        // the mediator and the current page untouched.
        val needsTabs = state.tabs.size > 1
        binding.footerSection.queryTextView.text = state.queryParams.query
        getTabsAdapter().updateTabs(
            newTabs = state.tabs,
            queryParams = state.queryParams,
            isUserPremium = state.isUserPremium
        )
        getTabsViewModel().addSearchQuery(search = state.queryParams)
        if (needsTabs) {
            setUpTabs(state)
        }
    }

    private fun showTabs() {
        // Jumps without animation, so no intermediate pages are scrolled through.
        binding.viewPager.setCurrentItem(1, false)
        binding.searchTabLayout.isVisible = true
        binding.searchTabDivider.isVisible = true
    }

    private fun hideTabs() {
        binding.viewPager.setCurrentItem(0, false)
    }

    /**
     * Evaluated lazily when the host view model is first created.
     */
    private fun provideKoinParams() = getSharedViewModel().queryParams
}
