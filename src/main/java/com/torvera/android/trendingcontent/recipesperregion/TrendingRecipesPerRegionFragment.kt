/*
 * Shows a two-column grid of trending recipes for a region, with a row of region chips above it
 * and a collapsing toolbar. The view model is built from the navigation arguments' find method and
 * region. Its view-state stream fills the grid adapter, the chips controller and the loading and
 * error views. Its event stream triggers navigation to a recipe screen. onViewCreated has to
 * create the chips controller before states are collected, because renderState passes regions on
 * only through a non-null controller.
 */
package com.torvera.android.trendingcontent.recipesperregion

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.mobile.kmp.type.FindMethod as KmpFindMethod
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.trendingrecipes.databinding.FragmentTrendingRecipesPerRegionBinding
import feed2.GridSpacingItemDecoration
import com.google.android.material.appbar.AppBarLayout
import imageloader.ImageLoader
import kotlin.math.abs
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import recipesgrid.TrendingRecipesAdapter
import recipesperregion.TrendingRecipesPerRegionEvent
import recipesperregion.TrendingRecipesPerRegionFragmentArgs
import recipesperregion.TrendingRecipesPerRegionViewEvent
import recipesperregion.TrendingRecipesPerRegionViewModel
import recipesperregion.TrendingRecipesPerRegionViewState
import regionchips.RegionChipsController
import resources.Layouts
import resources.Strings
import fragment.binding.viewBinding

internal class TrendingRecipesPerRegionFragment : Fragment(Layouts.fragment_trending_recipes_per_region) {

    private val argsLazy = navArgs<TrendingRecipesPerRegionFragmentArgs>()
    private val args get() = argsLazy.value

    /**
     * The block given here clears the grid's adapter and releases and nulls the chips controller,
     * undoing what setupRecipesGrid and setupRegionChips attach to the view.
     */
    private val binding by viewBinding(FragmentTrendingRecipesPerRegionBinding::bind) {
        recipes.adapter = null
        regionChipsController?.release()
        regionChipsController = null
    }

    private val viewModel by viewModel<TrendingRecipesPerRegionViewModel> {
        // The navigation arguments are read only when the view model is first accessed, so the
        // fragment's arguments must be set by then.
        parametersOf(args.findMethod, args.region)
    }

    private val imageLoader = ImageLoader.get(this)

    /**
     * The adapter is built once per fragment instance and reattached to the grid in each
     * setupRecipesGrid call.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        TrendingRecipesAdapter(
            imageLoader,
            viewModel,
        )
    }

    private var regionChipsController: RegionChipsController? = null

    private fun renderState(state: TrendingRecipesPerRegionViewState) {
        with(binding) {
            adapter.submitList(state.recipes)
            regionChipsController?.submitRegions(state.regions)
            loadingStateView.isVisible = state.isLoading
            errorStateView.isVisible = state.isError
            // The retry listener is set again on every rendered state, and each click sends
            // OnRetryClicked to the view model.
            errorStateView.setCallToActionButtonOnClickListener {
                viewModel.onViewEvent(TrendingRecipesPerRegionViewEvent.OnRetryClicked)
            }
        }
    }

    private fun navigateToRecipe(recipeId: RecipeId) {
        val viewBundle = RecipeViewBundle(
            recipeId = recipeId,
            legacyFindMethod = LegacyFindMethod.UNKNOWN,
            findMethod = KmpFindMethod.entries.firstOrNull { it.value == args.findMethod.value } ?: KmpFindMethod.UNKNOWN,
        )
        findNavController().navigate(
            LorvibexNavigationDirections.actionGlobalRecipeView(viewBundle),
        )
    }

    private fun setupToolbar() {
        with(binding) {
            toolbar.setupWithNavController(
                findNavController(),
                AppBarConfiguration(findNavController().graph),
            )
            appBar.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    // Show the title only once the app bar is fully collapsed
                    toolbar.title = if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
                        getString(Strings.trending_recipes_per_region_title)
                    } else {
                        null
                    }
                },
            )
        }
    }

    private fun setupRegionChips() {
        regionChipsController = RegionChipsController(
            binding.regionChipsRecyclerView,
            imageLoader,
            viewModel,
        )
    }

    private fun setupRecipesGrid() {
        with(binding.recipes) {
            // Two columns, laid out vertically and not reversed.
            layoutManager = GridLayoutManager(
                requireContext(),
                2,
                androidx.recyclerview.widget.GridLayoutManager.VERTICAL,
                false,
            )
            addItemDecoration(
                GridSpacingItemDecoration(
                    context = requireContext(),
                ),
            )
            adapter = this@TrendingRecipesPerRegionFragment.adapter
            // With the item animator removed, list changes from submitList appear without change
            // animations.
            itemAnimator = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRecipesGrid()
        setupRegionChips()

        val viewStates = viewModel.viewState
        // flowWithLifecycle stops collecting when the view lifecycle drops below STARTED and
        // restarts collection when it comes back, so states are rendered only while the view is
        // visible.
        lifecycleScope.launch {
            viewStates
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { renderState(it) }
        }

        val events = viewModel.events
        // Events are collected in their own coroutine under the same STARTED gating, so a
        // navigation event is handled only while the view is started.
        lifecycleScope.launch {
            events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEvent(it) }
        }
    }

    private fun handleEvent(event: TrendingRecipesPerRegionEvent) {
        // The when covers the event type's single case, NavigateToRecipe, which hands its recipe
        // id to navigateToRecipe.
        when (event) {
            is TrendingRecipesPerRegionEvent.NavigateToRecipe -> navigateToRecipe(event.recipeId)
        }
    }

    companion object
}
