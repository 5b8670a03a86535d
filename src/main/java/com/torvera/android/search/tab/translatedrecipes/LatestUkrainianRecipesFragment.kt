/*
 * Shows a list of translated recipes for the query passed in the navigation arguments, and hands
 * taps off to other screens. The view model is built from those query params. While the view is at
 * least STARTED, two view-model flows are collected: item events refill the adapter, and recipe
 * events open the recipe screen. The search bar is read-only in practice: it shows the query, and
 * focusing it navigates to full search results.
 */
package com.torvera.android.search.tab.translatedrecipes

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import adapters.TranslatedRecipesAdapter
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.search.R
import com.torvera.mobile.kmp.type.FindMethod
import com.torvera.android.search.databinding.FragmentLatestUkrainianRecipesBinding
import extensions.applyDefaultStyle
import app.ui.extensions.hideKeyboard
import imageloader.ImageLoader
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import navigation.SearchNavigationDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import results.ItemEvent
import translatedrecipes.RecipeEvent
import translatedrecipes.SearchParentArgs
import translatedrecipes.TranslatedRecipesViewModel
import fragment.binding.viewBinding

class LatestUkrainianRecipesFragment : Fragment(R.layout.fragment_latest_ukrainian_recipes) {

    /**
     * The binding callback clears the list's adapter. The injected adapter is a fragment property
     * and lives longer than any one view, so it should not keep pointing at an old RecyclerView.
     */
    private val binding by viewBinding(FragmentLatestUkrainianRecipesBinding::bind) {
        recyclerView.adapter = null
    }
    private val parentViewModelArgs: SearchParentArgs by navArgs()
    /**
     * The query params from the arguments are handed to the view model as a constructor parameter,
     * so results depend on the query this screen was opened with.
     */
    private val viewModel: TranslatedRecipesViewModel by viewModel {
        parametersOf(parentViewModelArgs.queryParams)
    }
    private val adapter: TranslatedRecipesAdapter by inject {
        parametersOf(ImageLoader.get(this), viewModel)
    }
    private val navController get() = findNavController()

    private fun setupToolbar() {
        val toolbar = binding.searchToolbar
        toolbar.applyDefaultStyle()

        // The back arrow uses the activity's normal back handling rather than popping the nav
        // controller directly.
        binding.searchToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupSearchBar()

        val recipeEvents = viewModel.recipeEvents()
        // flowWithLifecycle stops collecting when the view drops below STARTED and restarts when
        // it returns, so events are not handled while the screen is hidden.
        lifecycleScope.launch {
            recipeEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { openRecipe(it) }
        }
        val itemEvents = viewModel.itemEvents()
        lifecycleScope.launch {
            itemEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { submitItems(it) }
        }

        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter

        // Returning false hides the keyboard but still lets the RecyclerView process the touch, so
        // scrolling keeps working.
        recyclerView.setOnTouchListener { view, _ ->
            view.hideKeyboard()
            false
        }
    }

    private fun setupSearchBar() {

        // The clear icon stays hidden because the text is never edited here.
        binding.viewRecipeSearch.clearIconView.isVisible = false

        binding.viewRecipeSearch.searchInput.setText(parentViewModelArgs.queryParams.query)

        // Focusing the search field opens the search screen with the current text
        binding.viewRecipeSearch.searchInput.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // This opens search results with the field's current text, which is the prefilled
                // query unless it was changed, tagged as a keyboard search.
                navController.navigate(
                    SearchNavigationDirections.toSearchResults(
                        SearchQueryParams((view as EditText).text.toString(), findMethod = FindMethod.KEYBOARD)
                    )
                )
            }
        }
    }

    private fun submitItems(itemEvent: ItemEvent) {
        adapter.submitItems(itemEvent.items)
    }

    private fun openRecipe(recipeEvent: RecipeEvent) {
        // Any other RecipeEvent subtype is ignored.
        if (recipeEvent is RecipeEvent.OpenRecipe) {
            // The bundle records that the recipe was reached from translated recipe search on the
            // search tab.
            val recipeBundle = RecipeViewBundle(
                recipeId = recipeEvent.recipe.id,
                legacyFindMethod = LegacyFindMethod.RECIPE_SEARCH_TRANSLATE,
                findMethod = FindMethod.SEARCH_TAB
            )
            navController.navigate(LorvibexNavigationDirections.toRecipeView(recipeBundle))
        }
    }
}
