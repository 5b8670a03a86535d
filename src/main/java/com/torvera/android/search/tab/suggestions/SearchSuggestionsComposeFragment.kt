/*
 * Hosts the search suggestions Compose screen and carries out the navigation effects its view
 * model emits. The view is built from the view model, the query params passed as nav arguments and
 * the nav controller. onViewCreated then collects the view model's actionsFlow while the view is
 * at least STARTED and routes each effect through handleEvent, which navigates and then reports
 * OnNavigateCompleted back. Filters chosen on the filters screen come back as a fragment result
 * and are passed to the view model as OnApplyFilters.
 */
package com.torvera.android.search.tab.suggestions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import androidx.core.os.BundleCompat
import com.torvera.android.entity.search.filters.SearchFilters
import app.mise.compose.createComposeView
import kotlinx.coroutines.launch
import app.navigation.actions.NavigationActions
import navids.Ids
import org.koin.androidx.viewmodel.ext.android.viewModel
import search2.SearchSuggestionsComposeFragmentArgs
import search2.SearchSuggestionsViewModel
import suggestionevents.SearchSuggestionsEffect
import search.SearchSuggestionsEvent
import search.suggestions.components.SearchSuggestionsScreenContent

class SearchSuggestionsComposeFragment : Fragment() {

    private val viewModel: SearchSuggestionsViewModel by viewModel()

    private val navArgs: SearchSuggestionsComposeFragmentArgs by navArgs()

    /**
     * Maps one effect to a navigation call; Ignored navigates nowhere but still falls through to
     * the completion event below.
     */
    private fun handleEvent(event: SearchSuggestionsEffect) {
        when (event) {
            SearchSuggestionsEffect.Ignored -> {}
            is SearchSuggestionsEffect.SearchUsers -> {
                findNavController().navigate(
                    NavigationActions.searchUsersAction(event.query),
                )
            }

            is SearchSuggestionsEffect.IngredientDetails -> {
                findNavController().navigate(
                    NavigationActions.ingredientAction(
                        ingredientId = event.ingredientId,
                        findMethod = LegacyFindMethod.SEARCH_TAB,
                    ),
                )
            }

            is SearchSuggestionsEffect.SearchResults -> {
                // Make the search fragment the start destination of the nested graph before leaving
                val navigationNode = findNavController().graph.findNode(Ids.searchNavGraph) as NavGraph
                // The cast throws if searchNavGraph is not found or is not a nested graph.
                navigationNode.setStartDestination(Ids.searchResults)
                // Pops this screen before navigating, so the results replace the suggestions
                // instead of stacking on top of them.
                findNavController().popBackStack()

                findNavController().navigate(
                    NavigationActions.toSearchQueryParams(event.queryParams),
                )
            }

            is SearchSuggestionsEffect.UserProfile -> {
                // The profile likewise replaces the suggestions on the back stack rather than
                // sitting above them.
                findNavController().popBackStack()
                findNavController().navigate(
                    NavigationActions.toUserProfileCompose(
                        UserProfileComposeBundle(
                            event.userId,
                            LoggingContext(LegacyFindMethod.SEARCH_AUTOCOMPLETE),
                        ),
                    ),
                )
            }

            // the filters screen with what is typed and the filters so far (NavigationActions.toSearchFilters)
            is SearchSuggestionsEffect.SearchFilters -> {
                findNavController().navigate(
                    NavigationActions.toSearchFilters(event.queryParams.query, event.queryParams.filters, 0),
                )
            }

            is SearchSuggestionsEffect.OpenRecipe -> {
                findNavController().navigate(
                    NavigationActions.toRecipeViewBundle(event.recipe),
                )
            }
        }

        // Sent after each effect, Ignored included, once the navigate call has returned; it is
        // skipped if a navigate call throws.
        viewModel.onEvent(SearchSuggestionsEvent.OnNavigateCompleted)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = createComposeView {
        // The screen gets the same controller that handleEvent uses.
        SearchSuggestionsScreenContent(
            viewModel = viewModel,
            queryParams = navArgs.queryParams,
            navController = findNavController(),
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Read once. The collecting coroutine runs in the fragment's lifecycleScope, but
        // flowWithLifecycle ties collection to the view's lifecycle and pauses it below STARTED.
        val actionsFlow = viewModel.actionsFlow
        lifecycleScope.launch {
            actionsFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEvent(it) }
        }

        // Listens for the filters screen's result under this request key; the bundle must carry
        // SearchFilters under the key read below.
        setFragmentResultListener(
            "Request.Search.Filters",
        ) { _, bundle ->
            // as SearchFiltersFragment.fromBundle reads it (the filters screen is not in the build yet)
            val filters = requireNotNull(BundleCompat.getParcelable(bundle, "Arguments.SearchFiltersKey", SearchFilters::class.java))
            viewModel.onEvent(
                SearchSuggestionsEvent.OnApplyFilters(filters),
            )
        }
    }
}
