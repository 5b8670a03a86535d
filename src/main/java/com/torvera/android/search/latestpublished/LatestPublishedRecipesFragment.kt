/*
 * Hosts a Compose screen of latest published recipes and turns the view model's one-off outputs
 * into navigation or a snackbar. The screen gets the view model plus a callback that pops the back
 * stack. Once the view exists, two coroutines collect navigation events and bookmark effects only
 * while the view is at least STARTED, and a helper collects reaction state. Each event type maps
 * to one navigation action or message.
 */
package com.torvera.android.search.latestpublished

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.bookmark.BookmarkRecipeEffect
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.mobile.kmp.type.FindMethod
import app.mise.compose.createComposeView
import app.ui.extensions.showSnackBarMessage
import kotlinx.coroutines.launch
import app.navigation.actions.NavigationActions
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.reactions.collectWithHelper
import yx.LatestPublishedRecipesScreen

class LatestPublishedRecipesFragment : Fragment() {

    /**
     * Resolved lazily through Koin on first access and scoped to this fragment.
     */
    private val viewModel by viewModel<LatestPublishedRecipeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView {
            // Up-navigation from the screen goes straight to the nav controller instead of through
            // the view model.
            LatestPublishedRecipesScreen(viewModel, { findNavController().navigateUp() })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection stops below STARTED and restarts on return, so events are not handled while
        // the view is stopped; it follows the view's lifecycle, not the fragment's.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actionEventsFlow.collect { event ->
                    handleNavigationEvent(event)
                }
            }
        }

        viewModel.reactionState.collectWithHelper(this)
        val bookmarkEvents = viewModel.bookmarkState
        // Same lifecycle gating as above, done with flowWithLifecycle instead of
        // repeatOnLifecycle.
        lifecycleScope.launch {
            bookmarkEvents
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { uiEvent -> handleUiEvent(uiEvent) }
        }
    }

    private fun handleNavigationEvent(event: LatestPublishedEvent) {
        when (event) {
            is LatestPublishedEvent.OpenRecipeScreen -> {
                // Both find-method fields are set to latest published recipes, so the recipe
                // screen receives this list as its origin.
                val recipeViewBundle = RecipeViewBundle(
                    recipeId = event.recipeId,
                    legacyFindMethod = LegacyFindMethod.LATEST_PUBLISHED_RECIPES,
                    findMethod = FindMethod.LATEST_PUBLISHED_RECIPES
                )
                findNavController().navigate(NavigationActions.toRecipeViewBundle(recipeViewBundle))
            }

            is LatestPublishedEvent.NavigateToAddRecipeToFolderScreen -> {
                // The current bookmark flag is passed on so the folder screen opens in
                // add-to-folder mode for this recipe.
                val addToBookmarkFolderMode = ObvoZoBundle.Mode.AddToBookmarkFolder(
                    recipeId = event.recipeId,
                    isBookmarked = event.isBookmarked
                )
                findNavController().navigate(
                    NavigationActions.toObvoZo(
                        ObvoZoBundle(
                            mode = addToBookmarkFolderMode
                        )
                    )
                )
            }
        }
    }

    /**
     * Login and follow prompts navigate away, while errors show a snackbar whose text comes from a
     * string resource id.
     */
    private fun handleUiEvent(uiEvent: BookmarkRecipeEffect) {
        when (uiEvent) {
            is BookmarkRecipeEffect.ShowLoginPrompt ->
                findNavController().navigate(
                    NavigationActions.toMyNetwork(LoggingContext(via = uiEvent.via), false)
                )

            is BookmarkRecipeEffect.ShowError ->
                showSnackBarMessage(requireView(), getString(uiEvent.error))

            is BookmarkRecipeEffect.ShowFollowPrompt ->
                findNavController().navigate(
                    NavigationActions.toUserRecipe(
                        user = uiEvent.user,
                        recipeId = uiEvent.recipeId
                    )
                )
        }
    }
}
