/*
 * Shows one user's recipes as a paged, searchable list and opens the recipe screen for a tapped
 * item. The view model is built with the user id from the navigation arguments and supplies four
 * flows: paging data, search view state, recipe view events and search effects. onViewCreated
 * starts one collector for each flow, and each collector runs only while the view lifecycle is at
 * least STARTED. Paging data goes to the adapter, and state goes through renderViewState to
 * SearchViewBinder. Events lead to navigation, a list refresh or keyboard handling, while a
 * delayed task clears search focus.
 */
package com.torvera.android.userprofile.recipes

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import app.navigation.actions.NavigationActions
import app.ui.extensions.hideKeyboard
import app.ui.extensions.setEdgeToEdgeScreenView
import app.ui.extensions.setNavigationButton
import app.ui.extensions.setTextResolved
import app.userrecipes.UserRecipesFragmentArgs
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.Text
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.recipe.RecipeViewBundle
import fragment.binding.viewBinding
import user.search.SearchEffect
import user.search.SearchViewBinder
import user.search.UserProfileSearchViewState
import com.torvera.android.userprofile.R
import com.torvera.android.userprofile.databinding.FragmentUserRecipesBinding
import com.torvera.mobile.kmp.type.FindMethod
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import paging.PagingAdapterBinder

class UserRecipesFragment : Fragment(R.layout.fragment_user_recipes) {
    /**
     * The trailing block detaches the adapter from the RecyclerView and removes any pending
     * clearSearchFocusTask, so neither keeps references to the old view.
     */
    private val binding: FragmentUserRecipesBinding by viewBinding(FragmentUserRecipesBinding::bind) {
        recipeList.adapter = null
        view?.removeCallbacks(clearSearchFocusTask)
    }

    private val userProfileViewModel: UserRecipesFragmentArgs by navArgs()
    /**
     * Resolved on first read, which happens when the view model factory below calls parametersOf.
     */
    private val userId: UserId by lazy(LazyThreadSafetyMode.NONE) { userProfileViewModel.userId }
    /**
     * Koin passes userId as the view model's parameter, so the paged recipes and search are scoped
     * to that user.
     */
    private val recipesViewModel: RecipesViewModel by viewModel { parametersOf(userId) }

    /**
     * One adapter instance serves both setupRecipeList and the refresh triggered by a Dismiss
     * event.
     */
    private val recipeListAdapter: RecipesAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RecipesAdapter(recipesViewModel)
    }

    /**
     * Runs 500 ms after a search opens and takes focus away from the search field, so the keyboard
     * closes.
     */
    private val clearSearchFocusTask: Runnable = Runnable {
        binding.recipeListSearchContainer.searchEditText.run {
            clearFocus()
            hideKeyboard()
        }
    }

    private fun openRecipe(recipeId: RecipeId) {
        // The keyboard is hidden before navigation so it does not stay open over the recipe
        // screen.
        binding.recipeListSearchContainer.searchEditText.hideKeyboard()

        // Both the legacy and the current find method are set to PROFILE.
        val bundle = RecipeViewBundle(
            recipeId = recipeId,
            legacyFindMethod = LegacyFindMethod.PROFILE,
            findMethod = FindMethod.PROFILE,
        )

        findNavController().navigate(NavigationActions.toRecipeViewBundle(bundle))
    }

    private fun handleViewEvent(event: RecipeViewEvent) {
        when (event) {
            is RecipeViewEvent.LaunchRecipeView -> openRecipe(event.recipeId)
            // After the recipe screen is dismissed, refresh reloads the paged list from the start.
            RecipeViewEvent.Dismiss -> recipeListAdapter.refresh()
        }
    }

    private fun handleSearchEvent(event: SearchEffect) {
        // If the view is already gone, view? is null and the effect is dropped.
        when (event) {
            is SearchEffect.OpenSearchEffect -> view?.postDelayed(clearSearchFocusTask, 500)

            SearchEffect.CloseSearchEffect -> view?.hideKeyboard()
        }
    }

    private fun setupRecipeList() {
        with(binding) {
            // build() returns the adapter that is set on the RecyclerView, wired to the loading,
            // append-error and initial-error views.
            recipeList.adapter = PagingAdapterBinder(
                pagingDataAdapter = recipeListAdapter,
                viewLifecycleOwner = viewLifecycleOwner,
                recyclerView = recipeList,
                progressBar = loadingStateView,
                paginationErrorStateViewWrapper = appendErrorStateView,
                pagingInitialError = errorStateView
            ).build()
        }

        // The flow and adapter are read into locals before the coroutine starts.
        val recipes = recipesViewModel.pagingDataFlow
        val adapter = recipeListAdapter
        lifecycleScope.launch {
            recipes
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
                .collect { adapter.submitData(it) }
        }
    }

    private fun renderViewState(viewState: UserProfileSearchViewState, searchViewBinder: SearchViewBinder) {
        // INVISIBLE keeps the layout space. The bar hides only when there are zero recipes and the
        // query is empty, so a count of 0 with query "ab" stays visible and the search can still
        // be cleared.
        binding.recipeListSearchContainer.searchRootView.visibility = if (
            viewState.totalCount == 0 &&
            viewState.query.isEmpty()
        ) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        // The count is passed twice: once to pick the plural form and once as the format argument.
        // For example, 1 gives the singular text and 3 gives the plural.
        binding.recipeListSearchContainer.countTextView.setTextResolved(
            Text.plural(
                R.plurals.user_recipes_count,
                viewState.totalCount,
                viewState.totalCount
            )
        )
        searchViewBinder.render(viewState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.removeCallbacks(clearSearchFocusTask)
    }

    override fun onPause() {
        super.onPause()
        // Closes any open keyboard when the fragment leaves the foreground.
        view?.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEdgeToEdgeScreenView { binding.toolbar }
        binding.toolbar.setNavigationButton()
        binding.recipeListSearchContainer.searchEditText.hint = getString(R.string.user_recipes_search_hint)

        // A single binder is created per view and shared by every renderViewState call.
        val searchViewBinder = SearchViewBinder(binding.recipeListSearchContainer, recipesViewModel.viewModelDelegate)

        setupRecipeList()

        val searchViewState = recipesViewModel.state
        lifecycleScope.launch {
            searchViewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
                .collect { renderViewState(it, searchViewBinder) }
        }

        val viewEvents = recipesViewModel.recipeViewEvents
        lifecycleScope.launch {
            viewEvents
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
                .collect { handleViewEvent(it) }
        }

        val searchEffects = recipesViewModel.effects
        lifecycleScope.launch {
            searchEffects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
                .collect { handleSearchEvent(it) }
        }
    }
}
