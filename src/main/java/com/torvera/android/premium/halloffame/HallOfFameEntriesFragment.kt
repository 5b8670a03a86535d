/*
 * Shows a paged list of hall of fame recipes and acts on states from the view model. Two flows
 * drive it: the view model's UI state, which is rendered only while the view is at least STARTED,
 * and its paging data, which goes to the injected adapter. Taps on the learn-more text and on
 * either error view go back to the view model as events. The states that come back refresh the
 * list, open a recipe or open a web page.
 */
package com.torvera.android.premium.halloffame

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.navigation.actions.NavigationActions
import app.ui.extensions.setNavigationButton
import app.ui.extensions.setEdgeToEdgeTopView
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.recipe.RecipeViewBundle
import fragment.binding.viewBinding
import com.torvera.android.premium.databinding.FragmentHallOfFameEntriesBinding
import premium.nav.LayoutResources
import premium.nav.PremiumStrings
import paging.PagingAdapterBuilder as PagingListController
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.math.abs

class HallOfFameEntriesFragment : Fragment(LayoutResources.fragment_hall_of_fame_entries) {

    /**
     * The dispose callback detaches the adapter from the RecyclerView when the binding is
     * released.
     */
    private val binding by viewBinding(
        FragmentHallOfFameEntriesBinding::bind,
        disposeCallback = FragmentHallOfFameEntriesBinding::clearAdapter
    )

    private val viewModel by viewModel<HallOfFameEntriesViewModel>()
    /**
     * Koin builds the adapter with this fragment as its parameter, and the adapter's constructor
     * takes it as the item event handler.
     */
    private val adapter: HallOfFameEntryAdapter by inject { parametersOf(this) }
    private val navController get() = findNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEdgeToEdgeTopView { binding.toolbar }
        // flowWithLifecycle stops collecting when the view drops below STARTED and restarts when
        // it returns, so states are rendered only while the view is started.
        lifecycleScope.launch {
            viewModel.getUiState()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { viewState -> viewState.renderViewState() }
        }
        binding.initialToolbarTitle()
        binding.toolbar.setNavigationButton()
        binding.textViewBinding.learnMoreTextView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.textViewBinding.learnMoreTextView.setOnClickListener { viewModel.handleViewEvent(HallOfFameViewEvent.LearnMoreClicked) }
        setUpPagedList()
    }

    private fun setUpPagedList() {
        // The builder wraps the adapter and wires the loading, error-state and error views to it,
        // and the RecyclerView gets whatever build() returns rather than the bare adapter.
        binding.hallOfFameRecyclerView.adapter = PagingListController(
            adapter,
            viewLifecycleOwner,
            binding.hallOfFameRecyclerView,
            binding.loadingView,
            binding.errorStateView,
            binding.errorView
        ).build()
        // With no item animator, paged updates replace rows without change animations.
        binding.hallOfFameRecyclerView.itemAnimator = null
        binding.errorView.setCallToActionButtonOnClickListener { viewModel.handleViewEvent(HallOfFameViewEvent.CallToActionClicked) }
        binding.errorStateView.setCallToActionButtonOnClickListener { viewModel.handleViewEvent(HallOfFameViewEvent.CallToActionClicked) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each new PagingData replaces the adapter's content, and passing the view lifecycle
            // ties paging to the view rather than to the fragment.
            viewModel.pagingDataFlow.collectLatest { adapter.submitData(viewLifecycleOwner.lifecycle, it) }
        }
    }

    private fun openRecipe(recipe: Recipe) {
        // The legacy and current find methods are both set to HALL_OF_FAME, so either field tells
        // the recipe screen where it was opened from.
        navController.navigate(
            NavigationActions.toRecipeViewBundle(
                RecipeViewBundle(
                    recipeId = recipe.id,
                    recipe = recipe,
                    legacyFindMethod = LegacyFindMethod.HALL_OF_FAME,
                    findMethod = FindMethod.HALL_OF_FAME
                )
            )
        )
    }

    private fun HallOfFameViewState.renderViewState() {
        // RefreshList reloads paging from the start; ShowError opens a web page built from the
        // hall of fame title and url strings.
        when (this) {
            HallOfFameViewState.RefreshList -> adapter.refresh()
            is HallOfFameViewState.LaunchRecipeView -> openRecipe(recipe)
            HallOfFameViewState.ShowError -> navController.navigate(
                NavigationActions.toWebLink(
                    title = getString(PremiumStrings.hall_of_fame_web_title),
                    url = getString(PremiumStrings.hall_of_fame_web_url),
                )
            )
        }
    }

    // Shows the title only while the app bar is fully collapsed
    private fun FragmentHallOfFameEntriesBinding.initialToolbarTitle() {
        // The offset i is 0 when the bar is expanded and goes negative as it collapses; with
        // totalScrollRange 240, i = -240 shows the title and i = -100 clears it to null.
        appBarLayout.addOnOffsetChangedListener { layout, i ->
            collapsingToolbar.title = if (abs(i) == layout.totalScrollRange) getString(PremiumStrings.hall_of_fame_title) else null
        }
    }
}

private fun FragmentHallOfFameEntriesBinding.clearAdapter() {
    hallOfFameRecyclerView.adapter = null
}
