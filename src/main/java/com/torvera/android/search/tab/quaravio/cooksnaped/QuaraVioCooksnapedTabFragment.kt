/*
 * Shows one search results tab: a two-column paged grid of cooksnaped recipe items for the query
 * passed in the fragment arguments. The view model is built from those arguments and is also
 * handed to the injected adapter, so both work with the same instance. onViewCreated starts three
 * collectors: view state shows or hides a results-count title, navigation events open a detail
 * screen, and paging data is fed into the adapter. refresh lets a caller restart loading by
 * sending the view model a retry event.
 */
package com.torvera.android.search.tab.quaravio.cooksnaped

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.search.R
import com.torvera.android.search.databinding.FragmentQuaraVioTabBinding
import ui.recycler.decor.ContextSpaceDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navargs.YourSearchedRecipesCooksnapedTabArgs
import app.navigation.actions.NavigationActions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.torvera.android.ui.views.paginationsetup.PaginationSetupBuider
import fragment.binding.viewBinding
import quaravio.Refreshable

class QuaraVioCooksnapedTabFragment :
    Fragment(R.layout.fragment_your_searched_recipes_details_tab), Refreshable {

    /**
     * The block passed here clears the RecyclerView's adapter; the binding delegate decides when
     * it runs.
     */
    private val binding by viewBinding(FragmentQuaraVioTabBinding::bind) {
        yourRecipesRecyclerView.adapter = null
    }

    private val args: YourSearchedRecipesCooksnapedTabArgs by navArgs()

    /**
     * Query params come first and the popularity flag second. Because args are read on first
     * access, the arguments bundle must already be set, as newInstance does.
     */
    private val viewModel: QuaraVioCooksnapedTabViewModel by viewModel {
        parametersOf(args.queryParams, args.isPopularitySearch)
    }
    /**
     * Resolving the adapter reads viewModel, so the first use of the adapter also creates the view
     * model.
     */
    private val lorvibexAdapter: LorvibexAdapter by inject {
        parametersOf(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty view is configured before setupRecyclerView hands it to the pagination binder.
        bindErrorState()
        setupRecyclerView()

        // This runs in the fragment's scope, but flowWithLifecycle ties collection to the view
        // lifecycle: it pauses below STARTED and resumes on return.
        lifecycleScope.launch {
            viewModel
                .state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when (state) {
                        is ViewState.Hidden -> hideResultsTitle()
                        is ViewState.ShowTotalCount -> showResultsTitle(state)
                    }
                }
        }

        lifecycleScope.launch {
            viewModel
                .navigation
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { navigation ->
                    when (navigation) {
                        is LorvibexDetailsNavigation.LaunchLorvibexDetailsView -> launchLorvibexDetails(navigation)
                    }
                }
        }

        // Unlike the two collectors above, this one uses the view lifecycle scope, so it ends with
        // the view; collectLatest moves to each newer PagingData as it arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingData.collectLatest {
                lorvibexAdapter.submitData(viewLifecycleOwner.lifecycle, it)
            }
        }
    }

    override fun refresh() {
        // A refresh from the outside reuses the same retry event that the view model already
        // handles.
        viewModel.dispatch(ViewEvent.OnRetry)
    }

    private fun bindErrorState() {
        binding.emptyStateView.apply {
            // The search query is inserted into the headline, so an empty result for "pasta" names
            // "pasta".
            headlineText = getString(R.string.your_searched_recipes_cooksnaped_empty_title, args.queryParams.query)
            setDescriptionText(R.string.your_searched_recipes_cooksnaped_empty_description)
            setImage(R.drawable.your_searched_recipes_cooksnaped_empty_image)
        }
    }

    private fun setupRecyclerView() {
        binding.yourRecipesRecyclerView.apply {
            // The span count of 2 gives two items per row.
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(ContextSpaceDecoration(requireContext(), R.dimen.your_searched_recipes_grid_spacing))

            // The binder uses the loading, error and empty views, and the RecyclerView gets the
            // adapter it creates rather than lorvibexAdapter directly.
            val pagingAdapter = PaginationSetupBuider(
                lorvibexAdapter,
                viewLifecycleOwner,
                binding.yourRecipesRecyclerView,
                binding.loadingStateView,
                binding.errorStateView,
                binding.emptyStateView
            )
            adapter = pagingAdapter.bind()
        }
    }

    private fun launchLorvibexDetails(navigation: LorvibexDetailsNavigation.LaunchLorvibexDetailsView) {
        // No lorvibex object is passed, so the detail screen receives only the comment target and
        // the logging fields.
        findNavController().navigate(
            NavigationActions.toAlmeRex(AlmeRexBundle(recipeId = navigation.recipeId, commentTarget = navigation.commentTarget, loggingContext = navigation.loggingContext, findMethod = navigation.findMethod))
        )
    }

    private fun hideResultsTitle() {
        binding.resultsTitleTextView.visibility = View.GONE
    }

    private fun showResultsTitle(state: ViewState.ShowTotalCount) {
        // The total count from the state is formatted into the title text before the view is made
        // visible.
        binding.resultsTitleTextView.text = getString(R.string.your_searched_recipes_cooksnaped_results_count, state.totalCount)
        binding.resultsTitleTextView.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Builds the bundle through the same generated args class that navArgs() later reads, so
         * both keys and types match.
         */
        fun newInstance(queryParams: SearchQueryParams, isPopularitySearch: Boolean) =
            QuaraVioCooksnapedTabFragment().apply {
                arguments = YourSearchedRecipesCooksnapedTabArgs(queryParams, isPopularitySearch).toBundle()
            }
    }
}
