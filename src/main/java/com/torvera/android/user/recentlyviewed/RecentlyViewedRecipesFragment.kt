/*
 * Hosts the recently viewed recipes screen in a Compose view and turns the view model's navigation
 * events into navigation calls. onViewCreated collects the event flow and hands each event to
 * handleEvent, which opens a recipe view, opens the folder picker or pops the back stack.
 */
package com.torvera.android.user.recentlyviewed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.mobile.kmp.type.FindMethod
import app.mise.compose.createComposeView
import kotlinx.coroutines.launch
import app.navigation.actions.NavigationActions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.nav.PremiumPaywallNavigator
import app.recentlyviewed.ui.RecentlyViewedRecipesScreen

class RecentlyViewedRecipesFragment : Fragment() {

    /**
     * Comes from Koin's fragment view model delegate, so the Compose screen and the event
     * collector share one instance.
     */
    private val viewModel by viewModel<RecentlyViewedRecipesViewModel>()
    private val premiumPaywallNavigator by inject<PremiumPaywallNavigator>()
    /**
     * The screen gets the same view model instance whose events onViewCreated collects.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        createComposeView {
            RecentlyViewedRecipesScreen(viewModel = viewModel, modifier = Modifier.fillMaxWidth())
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        // The coroutine runs in the fragment's scope, but flowWithLifecycle collects only while
        // the view is at least STARTED and restarts collection when it returns there. This keeps
        // navigation calls from being made while the view is stopped.
        lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { collectedValue -> handleEvent(event = collectedValue) }
        }
    }

    /**
     * Both recipe cases build the same RecipeViewBundle tagged with the recently viewed find
     * methods, and only the navigation action differs.
     */
    private fun handleEvent(event: RecentlyViewedNavigation) {
        when (event) {
            is RecentlyViewedNavigation.NavigateToPrivateRecipeScreen -> {
                findNavController().navigate(
                    NavigationActions.toRecipeViewAlt(
                        RecipeViewBundle(
                            recipeId = event.recipeId,
                            legacyFindMethod = LegacyFindMethod.RECENTLY_VIEWED_RECIPES,
                            findMethod = FindMethod.RECENTLY_VIEWED_RECIPES
                        )
                    )
                )
            }

            is RecentlyViewedNavigation.NavigateToRecipeScreen -> {
                findNavController().navigate(
                    NavigationActions.toRecipeView(
                        RecipeViewBundle(
                            recipeId = event.recipeId,
                            legacyFindMethod = LegacyFindMethod.RECENTLY_VIEWED_RECIPES,
                            findMethod = FindMethod.RECENTLY_VIEWED_RECIPES
                        )
                    )
                )
            }

            is RecentlyViewedNavigation.NavigateToAddRecipeToFolderScreen -> {
                // Opens ObvoZo in add-to-bookmark-folder mode with the recipe id and its current
                // bookmark flag.
                val action = NavigationActions.toObvoZo(
                    bundle = ObvoZoBundle(
                        mode = ObvoZoBundle.Mode.AddToBookmarkFolder(
                            event.recipeId,
                            event.isBookmarked
                        )
                    )
                )
                findNavController().navigate(action)
            }

            // Does the same thing as the back callback registered in onViewCreated.
            RecentlyViewedNavigation.NavigateBack -> {
                findNavController().popBackStack()
            }
        }
    }
}
