/*
 * Shows a paged list of tips for the list item and query passed in as navigation arguments. The
 * view model is built from those arguments. The injected adapter gets that view model and an image
 * loader, and is wrapped by a pagination setup that switches between the list and its loading,
 * error and empty views. Paging data and one-off events both come from the view model, and a
 * navigate-to-details event opens a tip. Back presses, from the system or the toolbar, reach the
 * view model first through a callback registered only while the fragment is resumed.
 */
package com.torvera.android.search.tab.tips.listdetails

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.search.R
import com.torvera.android.search.databinding.FragmentTipsListItemDetailsBinding
import com.torvera.android.ui.views.paginationsetup.PaginationSetupBuider
import decorations.SpacingItemDecoration
import extensions.setupNavigationIcon
import imageloader.ImageLoader
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.tips.TipsGraph
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import tipslist.TipsListAdapter
import tipslist.TipsListItemDetailsArgs
import tipslist.TipsListItemDetailsEvent
import tipslist.TipsListItemDetailsViewEvent
import tipslist.TipsListItemDetailsViewModel as TipsListViewModel
import fragment.binding.viewBinding

class TipsListItemDetailsFragment : Fragment(R.layout.fragment_tips_list_item_details) {
    private val binding by viewBinding(FragmentTipsListItemDetailsBinding::bind) {
        tipsRecyclerView.adapter = null
    }

    private val args: TipsListItemDetailsArgs by navArgs()

    /**
     * The list item and query go to the view model's factory in that order.
     */
    private val listViewModel: TipsListViewModel by viewModel {
        parametersOf(args.tipsListItem, args.query)
    }

    /**
     * Resolving the adapter reads listViewModel, so the first use of the adapter also creates the
     * view model.
     */
    private val adapter: TipsListAdapter by inject {
        parametersOf(listViewModel, ImageLoader.get(this))
    }

    // Tells the view model about the back press once, then hands it on to the activity.
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            listViewModel.onEvent(TipsListItemDetailsViewEvent.Back)
            // Disabling before re-dispatching keeps the dispatcher from sending the same press
            // back to this callback, so the next handler or the activity's default action runs.
            isEnabled = false
            requireActivity().onBackPressed()
        }
    }

    override fun onPause() {
        backPressedCallback.remove()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Tying the callback to viewLifecycleOwner also removes it when the view is destroyed, on
        // top of the removal in onPause.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTipsList()
        setupToolbar()
        val events = listViewModel.events
        lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it is started
            // again, so events are handled only while the view is visible.
            events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                handleEvent(it)
            }
        }
    }

    private fun navigateToDetails(event: TipsListItemDetailsEvent.NavigateToDetails) {
        findNavController()
            .navigate(
                TipsGraph.TipsView.createRoute(
                    event.tipId,
                    findMethod = LegacyFindMethod.TIPS_HOLISTIC_SEARCH_DETAILS_PAGE,
                )
            )
    }

    private fun setupToolbar() = with(binding.toolbar) {
        setupNavigationIcon()
        setNavigationOnClickListener(::onNavigationClick)
        title = args.tipsListItem.title
    }

    private fun setupTipsList() {
        with(binding.tipsRecyclerView) {
            val verticalSpacing =
                this@with.resources.getDimensionPixelOffset(R.dimen.spacing_medium)
            // Only vertical spacing is set, from spacing_medium, with zero for the other two
            // arguments.
            addItemDecoration(
                SpacingItemDecoration(0, 0, verticalSpacing)
            )
            val tipsAdapter = this@TipsListItemDetailsFragment.adapter
            val errorStateView = binding.errorStateView
            val paginationSetup = PaginationSetupBuider(
                tipsAdapter,
                viewLifecycleOwner,
                binding.tipsRecyclerView,
                binding.loadingStateView,
                errorStateView,
                binding.emptyStateView
            )
            // The recycler shows the adapter returned by bind(), not tipsAdapter directly, so the
            // pagination wrapper sits between them.
            this.adapter = paginationSetup.bind()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished submit when newer paging data arrives.
            listViewModel.pagingDataFlow.collectLatest { pagingData ->
                adapter.submitData(viewLifecycleOwner.lifecycle, pagingData)
            }
        }
    }

    private fun handleEvent(event: TipsListItemDetailsEvent) {
        // Any other event type is ignored.
        if (event is TipsListItemDetailsEvent.NavigateToDetails) {
            navigateToDetails(event)
        }
    }

    private fun onNavigationClick(view: View) {
        // This goes through the activity's back dispatch, so while backPressedCallback is enabled
        // it handles the toolbar click the same way as a system back press.
        requireActivity().onBackPressed()
    }
}
