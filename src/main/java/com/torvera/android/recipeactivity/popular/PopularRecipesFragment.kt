/*
 * Shows a list of popular recipes driven by a view model. onStart sends OnStarted to the view
 * model. Two coroutines collect its state and its events while the view is at least STARTED. Each
 * state shows one of three panels (list, error or loading), chosen by the Result subtype, and each
 * OpenRecipe event navigates to a recipe screen. The toolbar, the recycler and the error button
 * are set up in onViewCreated before collection starts.
 */
package com.torvera.android.recipeactivity.popular

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvera.mobile.kmp.type.FindMethod
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.Result
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.recipeactivity.R
import com.torvera.android.recipeactivity.databinding.FragmentPopularRecipesBinding
import decorations.SpacingItemDecoration
import app.ui.extensions.toUserText as toErrorText
import extensions.applyToolbarStyle
import app.ui.extensions.resolveText
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import navoptions.withDefaults as applyDefaults
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import popularrecipes.OnCallToActionClicked
import popularrecipes.OnStarted
import popularrecipes.PopularRecipesAdapter
import popularrecipes.PopularRecipesEvent
import popularrecipes.PopularRecipesState
import popularrecipes.PopularRecipesViewModel
import fragment.binding.viewBinding

class PopularRecipesFragment : Fragment(R.layout.fragment_popular_recipes) {

    private val viewModel: PopularRecipesViewModel by viewModel()

    /**
     * The trailing block passed to viewBinding clears the RecyclerView's adapter reference.
     */
    private val binding by viewBinding(FragmentPopularRecipesBinding::bind) {
        popularRecipesRecyclerView.adapter = null
    }

    /**
     * Resolved lazily with this fragment and the view model as parameters, so it lives as long as
     * the fragment and is reused across view recreations.
     */
    private val adapter: PopularRecipesAdapter by inject { parametersOf(this, viewModel) }

    private fun handleEvent(event: PopularRecipesEvent) {
        when (event) {
            is PopularRecipesEvent.OpenRecipe -> {
                // Only the recipe id comes from the event; both find-method fields are always
                // UNKNOWN here.
                val action = LorvibexNavigationDirections.toRecipeView(
                    recipeViewBundle = RecipeViewBundle(
                        recipeId = event.recipeId.toRecipeId(),
                        legacyFindMethod = LegacyFindMethod.UNKNOWN,
                        findMethod = FindMethod.UNKNOWN
                    )
                )
                val navOptions = NavOptions.Builder().applyDefaults().build()
                findNavController().navigate(action, navOptions)
            }
        }
    }

    /**
     * Exactly one of the three views is visible for any result; for example, Result.Error hides
     * the list and the loading view and fills errorStateView with text derived from the error. On
     * Loading the adapter keeps its previous items but the list is hidden.
     */
    private fun renderState(state: PopularRecipesState) = with(binding) {
        val result = state.result
        popularRecipesRecyclerView.visibility = if (result is Result.Success) View.VISIBLE else View.GONE
        errorStateView.visibility = if (result is Result.Error) View.VISIBLE else View.GONE
        loadingStateView.visibility = if (result is Result.Loading) View.VISIBLE else View.GONE
        when (result) {
            is Result.Success -> adapter.submitList(result.data)
            is Result.Error -> {
                errorStateView.context.let {
                    errorStateView.descriptionText = it.resolveText(result.error.toErrorText())
                }
            }
            is Result.Loading -> Unit
        }
    }

    private fun setupRecyclerView() = with(binding) {
        popularRecipesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        popularRecipesRecyclerView.adapter = adapter
        // Runs on each onViewCreated against a freshly bound RecyclerView, so decorations do not
        // pile up on one view.
        popularRecipesRecyclerView.addItemDecoration(SpacingItemDecoration(0, 0, popularRecipesRecyclerView.resources.getDimensionPixelOffset(R.dimen.popular_recipes_spacing)))
    }

    private fun setupToolbar() = with(binding) {
        // A configuration built from the whole graph treats the graph's start destination as top
        // level, so no up button is shown there.
        toolbar.setupWithNavController(
            findNavController(),
            AppBarConfiguration(findNavController().graph)
        )
        toolbar.applyToolbarStyle()
    }

    private fun setupCallToAction() {
        binding.errorStateView.setCallToActionButtonOnClickListener { viewModel.dispatch(OnCallToActionClicked) }
    }

    override fun onStart() {
        super.onStart()
        // Sent on every onStart, so returning to this fragment dispatches OnStarted again.
        viewModel.dispatch(OnStarted)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRecyclerView()
        setupCallToAction()

        // Collection is tied to the view lifecycle: it pauses below STARTED and resumes on
        // restart, so renderState only runs while the view exists.
        lifecycleScope.launch {
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(::renderState)
        }

        // Events emitted while the view is below STARTED are not collected here, so whether they
        // are kept depends on the flow behind viewModel.events.
        lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(::handleEvent)
        }
    }
}
