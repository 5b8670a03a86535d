/*
 * Shows one cookbook search: it reads SearchQueryParams from the arguments, hands them to a
 * Koin-built CookbookRecipeSearchResultsViewModel and renders each State the ViewModel emits. The
 * error view's button loads again, each render rebuilds the whole list as plain TextViews, and a
 * tapped row opens the recipe view.
 */
package com.torvera.android.cookbooks.recipesearch.results

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.errorview.ErrorStateView
import com.torvera.android.cookbooks.R
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.search.SearchQueryParams
import extensions.style
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The results of a cookbook's recipe search (written: the cookbook_search_graph's results, which its suggestions
 * go to, exist nowhere in the tree): the query as the title, the cookbook's recipes that match it; one opens its recipe.
 */
class CookbookRecipeSearchResultsFragment : Fragment(R.layout.fragment_cookbook_recipe_search_results) {
    /**
     * Read on first use, so the arguments must hold a parcelable under "queryParams" by then;
     * otherwise requireArguments or the !! throws.
     */
    private val params by lazy { requireArguments().getParcelable<SearchQueryParams>("queryParams")!! }
    private val viewModel: CookbookRecipeSearchResultsViewModel by viewModel { parametersOf(params) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Toolbar>(R.id.cookbookSearchResultsToolbar).apply {
            title = params.query
            style()
            setNavigationOnClickListener { findNavController().navigateUp() }
        }
        view.findViewById<ErrorStateView>(R.id.cookbookSearchResultsErrorView).setCallToActionButtonOnClickListener { viewModel.load() }
        // Collects only while the view is at least STARTED; the StateFlow gives each new
        // collection its latest state, so the screen catches up after a stop.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect(::render)
        }
    }

    private fun render(state: CookbookRecipeSearchResultsViewModel.State) {
        val view = requireView()
        view.findViewById<View>(R.id.cookbookSearchResultsLoadingView).isVisible = state == CookbookRecipeSearchResultsViewModel.State.Loading
        view.findViewById<View>(R.id.cookbookSearchResultsErrorView).isVisible = state == CookbookRecipeSearchResultsViewModel.State.Error
        val entries = (state as? CookbookRecipeSearchResultsViewModel.State.Loaded)?.entries
        // Only Loaded with no entries shows the empty view: for any other state entries is null,
        // and null == true is false.
        view.findViewById<View>(R.id.cookbookSearchResultsEmptyView).isVisible = entries?.isEmpty() == true
        val list = view.findViewById<LinearLayout>(R.id.cookbookSearchResultsList)
        // Without clearing, each new state would append another copy of the rows.
        list.removeAllViews()
        // 16 dp in pixels: at a density of 2.0 that is 32, and toInt truncates any fraction.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        entries.orEmpty().forEach { entry ->
            list.addView(TextView(requireContext()).apply {
                text = entry.recipe.title
                setPadding(padding, padding, padding, padding)
                setOnClickListener { openRecipe(RecipeId(entry.recipe.id.toString())) }
            })
        }
    }

    private fun openRecipe(id: RecipeId) {
        // Marks the visit as a search result and passes on the find method and via that this
        // search was opened with.
        val bundle = RecipeViewBundle(recipeId = id, legacyFindMethod = LegacyFindMethod.SEARCH_RESULT, findMethod = params.findMethod, via = params.via)
        findNavController().navigate(LorvibexNavigationDirections.recipeView(bundle))
    }
}
