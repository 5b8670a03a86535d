/*
 * Shows one tab of saved-recipe search results as a two-column paged grid, with a results-count
 * title above it, backed by a view model built from the navigation arguments. onViewCreated fills
 * the empty-state text, wires the grid through the pagination helper, and then starts three
 * collectors. View state shows or hides the count title, one-off effects open the recipe screen,
 * and paging data is submitted to the adapter. The injected adapter receives the view model as its
 * parameter. refresh() sends a tab-selected event to the view model.
 */
package com.torvera.android.search.tab.quaravio.saved

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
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
import ui.recycler.decor.ContextSpaceDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import savedtab.QuaraVioSavedTabFragmentArgs
import navigation.LorvibexNavigationDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.torvera.android.ui.views.paginationsetup.PaginationSetupBuider
import quaravio.Refreshable
import fragment.binding.viewBinding

class QuaraVioSavedTabFragment :
    Fragment(R.layout.fragment_your_searched_recipes_details_tab), Refreshable {

    companion object Factory {
        /**
         * Packs the arguments with QuaraVioSavedTabFragmentArgs.toBundle(), the same shape that navArgs
         * reads back, so fragments built here and ones reached by navigation get the same
         * arguments.
         */
        fun newInstance(queryParams: SearchQueryParams, isPopularitySearch: Boolean): QuaraVioSavedTabFragment {
            return QuaraVioSavedTabFragment().apply {
                arguments = QuaraVioSavedTabFragmentArgs(
                    queryParams,
                    isPopularitySearch
                ).toBundle()
            }
        }
    }

    /**
     * The trailing block hands the binding to clearRecyclerAdapter, detaching the adapter from the
     * recycler view whenever the delegate invokes it.
     */
    private val binding: FragmentQuaraVioTabBinding by viewBinding(
        FragmentQuaraVioTabBinding::bind
    ) {
        clearRecyclerAdapter(this)
    }
    private val args by navArgs<QuaraVioSavedTabFragmentArgs>()
    /**
     * The view model is built from args, so the fragment's arguments must be present (from
     * newInstance or navigation) before viewModel is first read.
     */
    private val viewModel: QuaraVioSavedTabViewModel by viewModel {
        parametersOf(args.queryParams, args.isPopularitySearch)
    }

    /**
     * Reading pagingAdapter also forces creation of viewModel, because the view model is its
     * injection parameter.
     */
    private val pagingAdapter: SavedRecipesAdapter by inject {
        parametersOf(viewModel)
    }

    /**
     * Only the recipe id comes from the effect; both the legacy and the current find method are
     * fixed to recipe search.
     */
    private fun openRecipe(event: SavedTabEffect.LaunchRecipeView) {
        findNavController().navigate(
            LorvibexNavigationDirections.actionGlobalRecipeView(
                RecipeViewBundle(
                    recipeId = event.recipeId,
                    legacyFindMethod = LegacyFindMethod.RECIPE_SEARCH,
                    findMethod = FindMethod.RECIPE_SEARCH
                )
            )
        )
    }

    /**
     * Fills the empty-state view, inserting the query text into the headline, so it is ready
     * before the pagination helper can show it.
     */
    private fun showSearchErrorState() {
        binding.emptyStateView.apply {
            headlineText = getString(R.string.your_searched_recipes_saved_empty_headline, args.queryParams.query)
            setDescriptionText(R.string.your_searched_recipes_saved_empty_description)
            setImage(R.drawable.ic_saved_recipes_empty)
        }
    }

    private fun setupRecyclerView() {
        val spanCount = 2
        // Spacing comes from the spacing_medium dimension of the current context.
        val decoration = ContextSpaceDecoration(requireContext(), R.dimen.spacing_medium)
        binding.yourRecipesRecyclerView.apply {
            layoutManager = GridLayoutManager(context, spanCount)
            addItemDecoration(decoration)
            // The helper gets the paging adapter together with the loading, error and empty views,
            // and the value returned by bind() becomes the recycler view's adapter.
            adapter = PaginationSetupBuider(
                pagingAdapter,
                viewLifecycleOwner,
                this,
                binding.loadingStateView,
                binding.errorStateView,
                binding.emptyStateView
            )
                .bind()
        }
    }

    private fun hideResultsTitle() {
        binding.resultsTitleTextView.isVisible = false
    }

    /**
     * The total count is formatted into the string resource, and the title is made visible only
     * after its text is set.
     */
    private fun showResultsTitle(state: SavedTabViewState.ShowTotalCount) {
        binding.resultsTitleTextView.text = getString(R.string.your_searched_recipes_saved_results_count, state.totalCount)
        binding.resultsTitleTextView.isVisible = true
    }

    private fun clearRecyclerAdapter(binding: FragmentQuaraVioTabBinding) {
        binding.yourRecipesRecyclerView.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty-state text is set before setupRecyclerView hands that view to the pagination
        // helper.
        showSearchErrorState()
        setupRecyclerView()

        // Launched in the fragment's scope, collected only while the view is at least started
        lifecycleScope.launch {
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when (state) {
                        is SavedTabViewState.Empty -> hideResultsTitle()
                        is SavedTabViewState.ShowTotalCount -> showResultsTitle(state)
                    }
                }
        }

        // flowWithLifecycle stops collecting once the view lifecycle drops below STARTED and
        // completes when that lifecycle is destroyed, so this fragment-scope coroutine does not
        // outlive the view.
        lifecycleScope.launch {
            viewModel.effects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    when (event) {
                        is SavedTabEffect.LaunchRecipeView -> openRecipe(event)
                    }
                }
        }

        // Paging data is collected in the view's own scope without STARTED gating, and
        // collectLatest drops any older PagingData as soon as a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingDataFlow
                .collectLatest { pagedRecipeStates ->
                    pagingAdapter.submitData(viewLifecycleOwner.lifecycle, pagedRecipeStates)
                }
        }
    }

    /**
     * The Refreshable entry point does not reload the adapter directly; it only forwards
     * OnTabSelected to the view model.
     */
    override fun refresh() {
        viewModel.onViewEvent(SavedTabViewEvent.OnTabSelected)
    }
}
