/*
 * Shows the recipes a search query returns as a paged two-column grid, with a results-count title,
 * loading, error and empty states, and navigation to a recipe when an item asks for it. The query
 * params and popularity flag come from the fragment arguments and go to the view model. The
 * injected adapter is built with that view model. Three collectors started in onViewCreated show
 * or hide the title, open recipes and feed paged data to the adapter. refresh passes a page event
 * to the view model.
 */
package com.torvera.android.search.tab.quaravio.authored

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.search.R
import com.torvera.android.search.databinding.FragmentQuaraVioTabBinding
import com.torvera.mobile.kmp.type.FindMethod
import quaravio.Refreshable
import searchtab.QuaraVioAuthoredTabFragmentArgs
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.recycler.decor.ContextSpaceDecoration
import fragment.binding.viewBinding
import navigation.LorvibexNavigationDirections
import com.torvera.android.ui.views.paginationsetup.PaginationSetupBuider

class QuaraVioAuthoredTabFragment : Fragment(R.layout.fragment_your_searched_recipes_details_tab),
    Refreshable {

    /**
     * The block passed to viewBinding detaches the adapter that setupRecyclerView sets on the
     * grid.
     */
    private val binding by viewBinding(FragmentQuaraVioTabBinding::bind) {
        yourRecipesRecyclerView.adapter = null
    }

    private val args: QuaraVioAuthoredTabFragmentArgs by navArgs()
    /**
     * Resolved lazily with eventViewModel as its parameter, so the first use in setupRecyclerView
     * also creates the view model, which reads args.
     */
    private val resultsViewModel: RecipeAdapter by inject { parametersOf(eventViewModel) }

    private val eventViewModel: QuaraVioAuthoredTabViewModel by viewModel {
        parametersOf(args.queryParams, args.isPopularitySearch)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty view gets its text before setupRecyclerView passes it to the pagination
        // builder.
        showEmptyState()
        setupRecyclerView()

        // The coroutine runs in the fragment's scope, but flowWithLifecycle ties collection to the
        // view lifecycle: it stops when the view drops below STARTED and resumes when the view
        // returns to STARTED.
        lifecycleScope.launch {
            eventViewModel.viewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    when (it) {
                        is ViewState.InitialState -> hideResultsTitle()

                        is ViewState.ShowTotalCount -> showResultsTitle(it)
                    }
                }
        }

        lifecycleScope.launch {
            eventViewModel.effects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    when (it) {
                        is ViewEffect.LaunchRecipeView -> openRecipe(it)
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished submission when the view model emits new
            // PagingData, and submitData is bound to the view lifecycle.
            eventViewModel.pagingDataFlow.collectLatest { pagingData ->
                resultsViewModel.submitData(
                    viewLifecycleOwner.lifecycle,
                    pagingData
                )
            }
        }
    }

    /**
     * Called through Refreshable, and sends a PageViewEvent to the view model rather than touching
     * the adapter.
     */
    override fun refresh() {
        eventViewModel.handleViewEvent(ViewEvent.PageViewEvent)
    }

    /**
     * The headline puts the query text into the string, for example a query of "soup" fills the
     * title's placeholder with soup.
     */
    private fun showEmptyState() = binding.emptyStateView.let { errorStateView ->
        errorStateView.headlineText =
            getString(
                R.string.your_searched_recipes_authored_empty_title,
                args.queryParams.query
            )
        errorStateView.setDescriptionText(R.string.your_searched_recipes_authored_empty_description)
        errorStateView.setImage(R.drawable.ic_empty_search)
    }

    private fun setupRecyclerView() {
        binding.yourRecipesRecyclerView.apply {
            // GRID_SPAN_COUNT of 2 puts two recipe cards in each row.
            layoutManager = GridLayoutManager(context, GRID_SPAN_COUNT)
            addItemDecoration(ContextSpaceDecoration(requireContext(), R.dimen.spacing_small))
        }

        // Wraps the paging adapter together with the loading, error and empty state views
        val adapter = PaginationSetupBuider(
            resultsViewModel,
            viewLifecycleOwner,
            binding.yourRecipesRecyclerView,
            binding.loadingStateView,
            binding.errorStateView,
            binding.emptyStateView
        )
        // The adapter returned by bind, not resultsViewModel itself, is set on the grid.
        binding.yourRecipesRecyclerView.adapter = adapter.bind()
    }

    private fun openRecipe(event: ViewEffect.LaunchRecipeView) {
        // Only the recipe id comes from the effect, and both find-method fields are fixed to
        // RECIPE_SEARCH.
        val viewBundle = RecipeViewBundle(
            recipeId = event.recipeId,
            legacyFindMethod = LegacyFindMethod.RECIPE_SEARCH,
            findMethod = FindMethod.RECIPE_SEARCH,
        )

        findNavController().navigate(
            LorvibexNavigationDirections.actionGlobalRecipeView(viewBundle)
        )
    }

    private fun hideResultsTitle() {
        binding.resultsTitleTextView.visibility = View.GONE
    }

    /**
     * A totalCount of 12 fills the count placeholder in the results string with 12 before the
     * title becomes visible.
     */
    private fun showResultsTitle(viewState: ViewState.ShowTotalCount) {
        binding.resultsTitleTextView.text =
            getString(R.string.your_searched_recipes_authored_results_count, viewState.totalCount)
        binding.resultsTitleTextView.visibility = View.VISIBLE
    }

    companion object {
        private const val GRID_SPAN_COUNT = 2

        fun newInstance(
            queryParams: SearchQueryParams,
            isPopularitySearch: Boolean,
        ): QuaraVioAuthoredTabFragment {
            return QuaraVioAuthoredTabFragment().apply {
                // Packs both values into the arguments bundle that navArgs reads back, so the view
                // model receives them.
                arguments = QuaraVioAuthoredTabFragmentArgs(
                    queryParams,
                    isPopularitySearch
                ).toBundle()
            }
        }
    }
}
