/*
 * Shows a paged grid of ingredient previews and turns one-off view-model effects into navigation.
 * The view model is built from this screen's navigation arguments. onViewCreated sets up the
 * toolbar, grid and swipe-to-refresh, then collects effects only while the view is at least
 * started. Paging data flows from the view model into a single adapter, which is wrapped with
 * loading and error views before the list gets it.
 */
package com.torvera.android.ingredients.ingredientslist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.torvera.android.entity.ingredient.IngredientPreview
import com.torvera.android.ingredients.R
import com.torvera.android.ingredients.databinding.FragmentIngredientsListBinding
import ui.recycler.decor.GridSpacingDecoration
import ingredientevents.IngredientsListEffect
import app.ui.extensions.setEdgeToEdgeScreenView
import app.ui.extensions.setNavigationButton
import ingredients.list.ui.IngredientsListAdapter
import ingredients.list.ui.IngredientsListFragmentArgs
import ingredients.list.ui.IngredientsListViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.navigation.actions.NavigationActions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import paging.PagingAdapterBuilder
import spansize.ItemSpanSizeLookup
import fragment.binding.viewBinding

class IngredientsListFragment : Fragment(R.layout.fragment_ingredients_list) {

    /**
     * Arguments are read inside the factory, so they are resolved only when the view model is
     * first requested, then handed to it as Koin parameters.
     */
    private val viewModel by viewModel<IngredientsListViewModel> {
        val args: IngredientsListFragmentArgs by navArgs()
        parametersOf(args)
    }
    /**
     * The adapter is held by the fragment-scoped lazy field below, so this lambda detaches it from
     * the list to drop the list's reference to it.
     */
    private val binding by viewBinding(FragmentIngredientsListBinding::bind) { ingredientsListRecyclerView.adapter = null }

    /**
     * Created once on first access and reused each time the view is recreated; no locking is used
     * since access is expected on the main thread.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { IngredientsListAdapter(viewModel) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setEdgeToEdgeScreenView()

        setupToolbar()
        setupRecyclerView()
        setupSwipeRefresh()

        // Collection pauses when the view lifecycle drops below STARTED and resumes when it
        // returns, so effects are not handled while the screen is hidden.
        lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event -> handleEvent(event) }
        }
    }

    private fun handleEvent(event: IngredientsListEffect) {
        when (event) {
            is IngredientsListEffect.NavigateToIngredientRecipes -> {
                val action = NavigationActions.ingredientAction(event.ingredientId, event.findMethod)
                findNavController().navigate(action)
            }
        }
    }

    private fun setupRecyclerView(): Job {
        // The same span count drives both the spacing decoration and the layout manager, so gaps
        // line up with the columns.
        val spanCount = requireContext().resources.getInteger(R.integer.ingredients_list_span_count)

        // The built adapter is the one attached to the list, while the inner adapter still
        // receives data and refresh calls.
        binding.ingredientsListRecyclerView.adapter = PagingAdapterBuilder(
            adapter,
            viewLifecycleOwner,
            binding.ingredientsListRecyclerView,
            binding.loadingState,
            binding.errorStateView,
            binding.errorStateView,
        ).build()

        binding.ingredientsListRecyclerView.addItemDecoration(
            GridSpacingDecoration(
                spanCount = spanCount,
                spacing = requireContext().resources.getDimensionPixelSize(R.dimen.ingredients_list_spacing),
                includeEdge = true,
            ),
        )

        binding.ingredientsListRecyclerView.layoutManager =
            GridLayoutManager(requireContext(), spanCount).also {
                // With every position taking one span, each row holds spanCount items; a value of
                // 3 gives three ingredients per row.
                it.spanSizeLookup = object : ItemSpanSizeLookup<IngredientPreview>(adapter, spanCount) {
                    // Every ingredient item takes a single span
                    override fun getSpanSize(position: Int): Int = 1
                }
            }

        // collectLatest drops the submission of older paging data when newer data arrives, and the
        // view's lifecycle scope stops collection when the view is destroyed.
        return viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingDataFlow.collectLatest { data ->
                adapter.submitData(viewLifecycleOwner.lifecycle, data)
            }
        }
    }

    private fun setupSwipeRefresh() {
        binding.refreshLayout.setOnRefreshListener {
            // The refresh indicator is turned off right away rather than after the reload
            // finishes.
            adapter.refresh()
            binding.refreshLayout.isRefreshing = false
        }
    }

    private fun setupToolbar() {
        binding.ingredientsListToolbar.setNavigationButton()
    }
}
