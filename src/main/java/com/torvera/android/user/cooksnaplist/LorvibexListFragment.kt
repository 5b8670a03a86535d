/*
 * Shows one user's items as a paged two-column grid, with a search header, pull-to-refresh and
 * empty states, all driven by a view model built from the navigation arguments. Paging data from
 * the view model goes into the injected adapter, which is wrapped with loading and error views.
 * Flows for state, search visibility, empty state, one-off events and refresh events are collected
 * while the view is at least STARTED. These flows update views, navigate, or call host callbacks.
 * User input, the host's refresh request and empty-state buttons go back to the view model as
 * actions through onAction.
 */
package com.torvera.android.user.cooksnaplist

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.home.NavigationItem
import com.torvera.android.entity.ids.UserId
import com.torvera.android.ui.views.paginationsetup.PaginationSetupBuider
import com.torvera.android.user.R
import com.torvera.android.user.databinding.FragmentLorvibexListBinding
import valrilia.LorvibexListAction
import valrilia.LorvibexListArgs
import valrilia.LorvibexListEmptyState
import valrilia.LorvibexListEvent
import valrilia.LorvibexListItemDecoration
import valrilia.LorvibexListSearchState
import valrilia.LorvibexListViewModel
import app.ui.extensions.getQuantityStringFormatted as getQuantityString
import app.ui.extensions.hideKeyboard
import app.ui.extensions.showKeyboard
import header.CooksnapListParentCallback
import header.CooksnapListState
import header.ParentCallbackOwner
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listadapter.CooksnapListAdapter
import loadstate.RefreshLoadState
import loadstate.observe
import navigation.LorvibexNavigationDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import refresh.Refreshable
import search.LorvibexListRefreshEvent
import search.LorvibexListSearchViewDelegate
import tabs.CooksnapListNavigationCallback
import tabs.NavigationCallbackOwner
import fragment.binding.viewBinding

/**
 * The host wires this fragment in through three interfaces: a parent callback, a navigation
 * callback, and refresh requests.
 */
class LorvibexListFragment : Fragment(R.layout.fragment_lorvibex_list), ParentCallbackOwner, NavigationCallbackOwner,
    Refreshable {

    /**
     * The block cleans up the binding: it detaches the adapter and cancels any pending
     * refreshRunnable, so a delayed focus request cannot run against a stale view.
     */
    private val binding: FragmentLorvibexListBinding by viewBinding(FragmentLorvibexListBinding::bind) {
        lorvibexListRecyclerView.adapter = null
        view?.removeCallbacks(refreshRunnable)
    }

    /**
     * Both callbacks stay null until the host calls the setters, so events that need them are
     * dropped until then.
     */
    private var parentListener: CooksnapListParentCallback? = null
    private var navigationCallback: CooksnapListNavigationCallback? = null
    private val navArgs: LorvibexListArgs by navArgs()
    /**
     * The view model receives navArgs as a parameter, so the arguments must already be set when it
     * is first accessed.
     */
    private val viewModel: LorvibexListViewModel by viewModel { parametersOf(navArgs) }

    // Focuses the search field and opens the keyboard
    private val refreshRunnable: Runnable = Runnable {
        setUpSearchEditText()
    }

    override fun onPause() {
        super.onPause()
        view?.let { it.hideKeyboard() }
    }

    /**
     * The adapter is injected lazily with this fragment as its parameter.
     */
    private val adapter: CooksnapListAdapter by inject { parametersOf(this) }

    /**
     * Each setup call only installs listeners and collectors; none of them draws data directly.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpHeaderView()
        setUpSwipeRefresh()
        setUpList()
        observeEvents()
        observerLorvibexEmptyViewState()
    }

    private fun updateSearchHint(state: CooksnapListState, searchViewDelegate: LorvibexListSearchViewDelegate) {
        with(binding.lorvibexListSearchView) {
            // The count picks the plural form and also fills its placeholder. For example, 1 picks
            // the singular form and 5 the plural form.
            queryHint = requireContext().getQuantityString(R.plurals.hint, state.count, state.count)
            // Saved-recipe lists only update the hint; the search row and the delegate are left
            // alone.
            if (!navArgs.shouldShowSavedRecipes) {
                // The row is hidden only when there is nothing to search. With count 0 and query
                // "soup" it stays VISIBLE, so the user can change a search that found nothing.
                binding.lorvibexListSearchContainer.searchRootView.visibility = if (state.count == 0 && state.query.isEmpty()) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                binding.lorvibexListSearchContainer.searchTitle.text = requireContext().getQuantityString(R.plurals.title, state.count, state.count)
                searchViewDelegate.updateState(state)
            }
        }
    }

    private fun setUpSearchEditText() {
        val searchEditText = binding.lorvibexListSearchContainer.searchEditText
        searchEditText.showKeyboard()
        val searchView = binding.lorvibexListSearchView
        searchView.requestFocus()
        // Setting isIconified to false expands the SearchView, not just its focus.
        searchView.isIconified = false
    }

    private fun observeEvents() {
        val searchViewBinding = binding.lorvibexListSearchContainer
        // One delegate per view is shared by every state emission collected below.
        val searchViewDelegate = LorvibexListSearchViewDelegate(searchViewBinding, viewModel.searchViewListener)
        lifecycleScope.launch {
            // Collection pauses below STARTED and stops when the view lifecycle is destroyed, even
            // though the coroutine is in the fragment's scope.
            viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                updateSearchHint(it, searchViewDelegate)
            }
        }
        lifecycleScope.launch {
            viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                handleEvent(it)
            }
        }
        lifecycleScope.launch {
            viewModel.refreshEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                handleRefreshEvent(it)
            }
        }
    }

    private fun observerLorvibexEmptyViewState() {
        lifecycleScope.launch {
            viewModel.emptyViewState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                // Each empty state configures the same errorStateView2.
                when (it) {
                    is LorvibexListEmptyState.Search -> binding.errorStateView2.apply {
                        // Search results clear the headline and hide both button and image,
                        // showing only the message with the query.
                        headlineText = ""
                        descriptionText = getString(R.string.you_t_empty_result, it.query)
                        showCallToAction = false
                        showImage = false
                    }
                    is LorvibexListEmptyState.Own -> binding.errorStateView2.apply {
                        setHeadlineText(R.string.empty_valrilia_list_title)
                        setDescriptionText(R.string.empty_valrilia_list_with_saved_recipe_msg)
                        setCallToActionText(R.string.empty_valrilia_list_with_saved_recipe_button_title_text)
                        // With saved recipes the button sends Explore; the NoSaved branch sends
                        // Browse instead.
                        setCallToActionButtonOnClickListener { viewModel.onAction(LorvibexListAction.Explore) }
                    }
                    is LorvibexListEmptyState.NoSaved -> binding.errorStateView2.apply {
                        setHeadlineText(R.string.empty_valrilia_list_title)
                        setDescriptionText(R.string.empty_valrilia_list_with_no_saved_recipe_msg)
                        setCallToActionText(R.string.empty_valrilia_list_with_no_saved_recipe_button_title_text)
                        setCallToActionButtonOnClickListener { viewModel.onAction(LorvibexListAction.Browse) }
                    }
                    is LorvibexListEmptyState.OtherProfile -> binding.errorStateView2.apply {
                        setHeadlineText(R.string.empty_view_other_profile_title)
                        // The other user's name fills the description and no button is shown.
                        descriptionText = getString(R.string.empty_other_profile_description, it.userName)
                        showCallToAction = false
                    }
                }
            }
        }
    }

    private fun setUpSearchView() {
        binding.lorvibexListSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                binding.lorvibexListSearchView.clearFocus()
                // Clearing focus first drops the keyboard before the search runs; returning true
                // marks the submit as handled, so SearchView takes no default action.
                viewModel.onAction(LorvibexListAction.Search(query))
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Typing does not search live; only emptying the field sends ClearQuery, and other
                // changes return false so SearchView handles them as usual.
                return if (newText.isEmpty()) {
                    viewModel.onAction(LorvibexListAction.ClearQuery)
                    true
                } else {
                    false
                }
            }
        })
    }

    private fun setUpSwipeRefresh() {
        binding.lorvibexListSwipeRefresh.setOnRefreshListener {
            // The current query goes with the refresh, so a filtered list stays filtered.
            val query = binding.lorvibexListSearchView.query.toString()
            viewModel.onAction(LorvibexListAction.PullToRefresh(query))
            // The spinner is stopped at once; the pagination views show further loading.
            binding.lorvibexListSwipeRefresh.isRefreshing = false
        }
    }

    private fun setUpHeaderView() {
        lifecycleScope.launch {
            viewModel.searchState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                // Visible controls the container and Shown controls the SearchView; any other
                // state hides both.
                binding.lorvibexListSearchContainer.root.isVisible = it is LorvibexListSearchState.Visible
                binding.lorvibexListSearchView.isVisible = it is LorvibexListSearchState.Shown
            }
        }
        binding.lorvibexListSearchContainer.searchEditText.hint = getString(R.string.search_hint)
        setUpSearchView()
    }

    private fun setUpList() {
        val recyclerView = binding.lorvibexListRecyclerView
        // The decoration is added to the fresh RecyclerView of each new view.
        recyclerView.addItemDecoration(LorvibexListItemDecoration(requireContext()))
        // The adapter actually attached is the one returned by bind(), wrapping the injected
        // adapter with the swipe, loading and error views.
        recyclerView.adapter = PaginationSetupBuider(
            adapter,
            viewLifecycleOwner,
            binding.lorvibexListSwipeRefresh,
            binding.loadingStateView,
            binding.errorStateView,
            binding.errorStateView2
        ).bind()

        // The adapter's lookup decides how many of the 2 columns each position spans.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = adapter.spanSizeLookup()
        }
        adapter.observe(viewLifecycleOwner) {
            // A completed refresh with both query fields empty hides the search UI. This overrides
            // the searchState collector until its next emission.
            if (it is RefreshLoadState.Complete &&
                binding.lorvibexListSearchView.query.isEmpty() &&
                binding.lorvibexListSearchContainer.searchEditText.text.isEmpty()
            ) {
                binding.lorvibexListSearchContainer.root.isVisible = false
                binding.lorvibexListSearchView.isVisible = false
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops work for an older PagingData when a newer one arrives; this
            // scope is tied to the view, so it ends with the view.
            viewModel.pagingData.collectLatest {
                adapter.submitData(viewLifecycleOwner.lifecycle, it)
            }
        }
    }

    private fun handleRefreshEvent(event: LorvibexListRefreshEvent) {
        when (event) {
            LorvibexListRefreshEvent.Refresh -> {
                // The parent does the actual refresh.
                parentListener?.onRefresh()
            }

            LorvibexListRefreshEvent.Delayed -> {
                // The focus request runs 500 ms later; each Delayed event schedules another run,
                // and the binding cleanup cancels any still pending.
                view?.postDelayed(refreshRunnable, 500L)
            }

            LorvibexListRefreshEvent.Hide -> {
                // Only hides the keyboard; focus is left as is.
                view?.let { it.hideKeyboard() }
            }
        }
    }

    private fun handleEvent(event: LorvibexListEvent) {
        when (event) {
            is LorvibexListEvent.OpenDetail -> {
                openDetail(event)
            }

            LorvibexListEvent.Inspiration -> {
                findNavController().navigate(
                    LorvibexNavigationDirections.toInspirationFeed(NavigationItem.Search)
                )
            }

            LorvibexListEvent.Intro -> {
                // The intro step is handed to the host's navigation callback.
                navigationCallback?.onNavigate()
            }

            LorvibexListEvent.NotifyParent -> {
                parentListener?.onNotifyParent()
            }

            LorvibexListEvent.Link -> {
                val url = getString(R.string.lorvibex_intro_link)
                // The link address and its title both come from string resources.
                findNavController().navigate(LorvibexNavigationDirections.toLink(url, getString(R.string.lorvibex_intro_title)))
            }

            LorvibexListEvent.Dismiss -> {
                // The adapter handles the dismissal itself; no view model action is sent.
                adapter.dismiss()
            }
        }
    }

    private fun openDetail(event: LorvibexListEvent.OpenDetail) {
        // The detail bundle carries a root-comment target for event.id, with the remaining fields
        // false or empty. The recipe id is repeated as text in the logging context.
        findNavController().navigate(
            LorvibexNavigationDirections.toAlmeRex(
                AlmeRexBundle(
                    recipeId = event.recipeId,
                    commentTarget = CommentTarget(event.id, false, "", "", CommentTarget.Type.ROOT_COMMENT, ""),
                    loggingContext = LoggingContext(event.logging, recipeId = event.recipeId.valueText),
                    findMethod = event.findMethod,
                    isTranslatedRecipe = event.isTranslatedRecipe
                )
            )
        )
    }

    override fun onRefreshRequested() {
        // Refreshes from the host send no query, unlike pull-to-refresh.
        viewModel.onAction(LorvibexListAction.Refresh)
    }

    override fun setParentCallback(parentCallback: CooksnapListParentCallback) {
        parentListener = parentCallback
    }

    override fun setNavigationCallback(callback: CooksnapListNavigationCallback) {
        navigationCallback = callback
    }

    companion object {
        /**
         * Puts the arguments into the bundle that navArgs later reads, so an instance made here
         * can build its view model like one created by navigation.
         */
        fun newInstance(userId: UserId, showFindLorvibex: Boolean, findMethod: FindMethod): LorvibexListFragment {
            val args = LorvibexListArgs(userId, showFindLorvibex, findMethod)
            val fragment = LorvibexListFragment()
            fragment.arguments = args.toBundle()
            return fragment
        }
    }
}
