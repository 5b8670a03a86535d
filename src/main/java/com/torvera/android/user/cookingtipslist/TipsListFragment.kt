/*
 * Shows a paginated, searchable list of a user's tips and connects it to a view model. Three view
 * model flows (view state, one-shot events and search bar effects) are collected only while the
 * view is at least STARTED. They drive the search bar, navigation, the empty-state text and the
 * keyboard. Paging data goes to the injected adapter, which a pagination builder wraps so it can
 * switch between the loading, error and empty views. User input goes back to the view model as
 * view events: pull-to-refresh, the empty-state button, and a search reset requested by the host.
 */
package com.torvera.android.user.cookingtipslist

import adapter.TipsListAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.ids.UserId
import com.torvera.android.ui.views.paginationsetup.PaginationSetupBuider
import com.torvera.android.user.R
import com.torvera.android.user.databinding.FragmentMidenorListBinding
import decorations.SpacingItemDecoration
import events.TipsListEvent
import events.TipsListViewEvent
import app.ui.extensions.getQuantityStringFormatted as getQuantityString
import app.tips.TipsGraph
import app.ui.extensions.hideKeyboard
import app.ui.extensions.showKeyboard
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.NavGraphDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import search.SearchResetListener
import searchbar.SearchBarEffect
import searchbar.UserProfileSearchBarDelegate
import tipslist.TipsListFragmentArgs
import tipslist.TipsListViewModel
import userprofile.ParentCallback
import userprofile.ParentCallbackHolder
import userprofile.SearchResultsViewState
import fragment.binding.viewBinding

class TipsListFragment : Fragment(R.layout.fragment_midenor_list), ParentCallbackHolder, SearchResetListener {

    companion object {
        /**
         * Packs the user id and find method into the same argument bundle that navArgs() reads
         * back, so direct creation and navigation hand the view model identical arguments.
         */
        fun newInstance(userId: UserId, findMethod: FindMethod): TipsListFragment {
            return TipsListFragment().apply {
                arguments = TipsListFragmentArgs(userId, findMethod).toBundle()
            }
        }
    }

    /**
     * Stays null until the host calls setParentCallback, so NotifyParent effects that arrive
     * earlier are dropped by the safe call.
     */
    private var parentCallback: ParentCallback? = null
    /**
     * Kept in a field so the exact instance posted for the delayed keyboard can be removed again
     * in the binding cleanup below.
     */
    private val focusSearchRunnable = Runnable {
        binding.tipsListSearchContainer.searchEditText.showKeyboard()
    }

    /**
     * The trailing block detaches the adapter from the list and cancels any pending keyboard post,
     * so neither outlives the view it belongs to.
     */
    private val binding: FragmentMidenorListBinding by viewBinding(FragmentMidenorListBinding::bind) {
        tipsListRecyclerView.adapter = null
        view?.removeCallbacks(focusSearchRunnable)
    }
    private val args: TipsListFragmentArgs by navArgs()

    /**
     * The fragment itself is passed as the injection parameter when the adapter is created.
     */
    private val presenter: TipsListAdapter by inject {
        parametersOf(this)
    }
    /**
     * The view model is built with the navigation args, which are read lazily, so arguments must
     * be set before viewModel is first touched.
     */
    private val viewModel: TipsListViewModel by viewModel {
        parametersOf(args)
    }

    override fun onPause() {
        super.onPause()
        // Hide keyboard on pause
        view?.let { it.hideKeyboard() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val userProfileSearchBarDelegate = UserProfileSearchBarDelegate(
            binding.tipsListSearchContainer,
            viewModel.searchBarListener
        )

        // flowWithLifecycle stops collecting when the view drops below STARTED and restarts it on
        // return, so the UI is not updated while in the background.
        lifecycleScope.launch {
            viewModel.viewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { viewState ->
                    renderState(viewState, userProfileSearchBarDelegate)
                }
        }

        lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { action ->
                    handleAction(action)
                }
        }

        lifecycleScope.launch {
            viewModel.searchBarEffects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { effect ->
                    handleEffect(effect)
                }
        }

        with(binding.tipsListRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            val itemSpacing = resources.getDimensionPixelOffset(R.dimen.tips_list_item_spacing)
            addItemDecoration(SpacingItemDecoration(0, 0, itemSpacing))
            adapter = PaginationSetupBuider(
                presenter,
                viewLifecycleOwner,
                binding.tipsListRecyclerView,
                binding.loadingStateView,
                binding.errorStateView,
                binding.emptyStateView
            ).bind()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished submitData when a newer PagingData arrives, so
            // only the latest stream feeds the adapter.
            viewModel.pagingDataFlow.collectLatest {
                presenter.submitData(viewLifecycleOwner.lifecycle, it)
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            // The search bar is reset before the refresh event is sent. The swipe spinner is then
            // cleared at once, leaving the loading display to the views bound in the pagination
            // builder.
            userProfileSearchBarDelegate.reset()
            viewModel.onViewEvent(TipsListViewEvent.Refresh)
            binding.swipeRefreshLayout.isRefreshing = false
        }

        binding.emptyStateView.setCallToActionButtonOnClickListener {
            viewModel.onViewEvent(TipsListViewEvent.CallToActionClicked)
        }

        binding.tipsListSearchContainer.searchEditText.setHint(getString(R.string.search_tips_hint))
    }

    private fun renderState(viewState: SearchResultsViewState, userProfileSearchBarDelegate: UserProfileSearchBarDelegate) {
        // The search bar is hidden only when there are no results and no query; count 0 with query
        // "abc" keeps it visible so the search can be edited. INVISIBLE keeps the bar's layout
        // space.
        val isQueryEmpty = viewState.count == 0 && viewState.query.isEmpty()
        val newVisibility = when (isQueryEmpty) {
            true -> View.INVISIBLE
            false -> View.VISIBLE
        }
        binding.tipsListSearchContainer.searchRootView.visibility = newVisibility
        // The count is used both to pick the plural form and as the format argument.
        binding.tipsListSearchContainer.resultsCountTextView.text =
            requireContext().getQuantityString(R.plurals.tips_count, viewState.count, viewState.count)

        userProfileSearchBarDelegate.bind(viewState)
    }

    private fun handleAction(action: TipsListEvent) {
        when (action) {
            TipsListEvent.OpenTipEditor -> findNavController().navigate(NavGraphDirections.actionTipEditor())
            is TipsListEvent.OpenTipDetail -> findNavController().navigate(TipsGraph.TipsView.createRoute(action.tipId))
            is TipsListEvent.ShowEmptyView -> {
                showEmptyOrNoResults(action.query, action.showCallToAction)
                // Forces every visible item to rebind after the empty view's contents change.
                presenter.notifyDataSetChanged()
            }
        }
    }

    private fun handleEffect(effect: SearchBarEffect) {
        when (effect) {
            SearchBarEffect.NotifyParent -> parentCallback?.onChildEvent()
            // The keyboard is shown 500 ms later through the shared runnable; if the view is torn
            // down first, the binding cleanup removes the pending post.
            SearchBarEffect.ShowKeyboard -> view?.postDelayed(focusSearchRunnable, 500)
            SearchBarEffect.HideKeyboard -> view?.let { it.hideKeyboard() }
        }
    }

    /**
     * With an empty query it shows the empty-list message and image, and the button only if the
     * flag is true. With a query such as "pasta" it shows only the no-results text formatted with
     * that query.
     */
    private fun showEmptyOrNoResults(query: String, searchFiltersActive: Boolean) {
        with(binding.emptyStateView) {
            if (query.isEmpty()) {
                headlineText = getString(R.string.empty_tips_list_message)
                descriptionText = ""
                showImage = true
                showCallToAction = searchFiltersActive
            } else {
                headlineText = ""
                descriptionText = getString(R.string.common_no_results_found, query)
                showImage = false
                showCallToAction = false
            }
        }
    }

    /**
     * Called by the host when search is reset, and forwarded to the view model as a view event.
     */
    override fun onSearchReset() {
        viewModel.onViewEvent(TipsListViewEvent.SearchReset)
    }

    override fun setParentCallback(parentCallback: ParentCallback) {
        this.parentCallback = parentCallback
    }
}
