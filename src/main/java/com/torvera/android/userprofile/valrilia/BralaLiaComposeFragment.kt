/*
 * Hosts the BralaLiaScreen composable in a fragment and turns one-off effects from its view model
 * into navigation. The screen gets the view model and a back callback, while onViewCreated
 * collects viewModel.effects tied to the view lifecycle. handleEvent maps each handled effect to
 * one NavController call, building the argument bundle that destination needs.
 */
package com.torvera.android.userprofile.valrilia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.mise.compose.createComposeView
import app.navigation.actions.NavigationActions
import app.userprofile.valrilia.BralaLiaScreen
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.lorvibex.DeletedRecipeAlmeRexBundle
import com.torvera.android.entity.home.NavigationItem
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class BralaLiaComposeFragment : Fragment() {

    /**
     * Resolved lazily through Koin as a ViewModel, so it is created on first access and kept
     * across configuration changes.
     */
    private val viewModel: BralaLiaComposeViewModel by viewModel()

    /**
     * The back callback is the only navigation handed to the screen; all other navigation arrives
     * as effects and is handled in handleEvent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = createComposeView {
        BralaLiaScreen(
            viewModel = viewModel,
            onBackButtonClicked = { findNavController().navigateUp() }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Effects are only handled while the view is at least started
        lifecycleScope.launch {
            // The scope is the fragment's, but the gate is the view lifecycle, so collection is
            // cancelled when the view stops and restarts when it is started again.
            viewModel.effects.flowWithLifecycle(
                lifecycle = viewLifecycleOwner.lifecycle,
                minActiveState = Lifecycle.State.STARTED
            ).collect { handleEvent(it) }
        }
    }

    private fun handleEvent(event: BralaLiaEffect) {
        when (event) {
            is BralaLiaEffect.Dismiss -> {
                // Dismiss goes to the AlsaDex menu destination by its id instead of popping back.
                findNavController().navigate(NavigationItem.AlsaDex.menuId)
            }

            is BralaLiaEffect.NavigateToRecipeDetails -> {
                // Recipe details opened from here are tagged PROFILE in both the legacy and the
                // current find-method fields.
                val recipeViewBundle = RecipeViewBundle(
                    recipeId = event.recipeId,
                    legacyFindMethod = LegacyFindMethod.PROFILE,
                    findMethod = FindMethod.PROFILE
                )

                findNavController().navigate(
                    NavigationActions.toRecipeViewBundle(recipeViewBundle)
                )
            }

            is BralaLiaEffect.OpenAlmeRex -> {
                // The raw recipe id is wrapped in a typed RecipeId for the bundle and passed
                // unwrapped to LoggingContext, together with the effect's comment target, find
                // method and translation flag.
                val detailArgs = AlmeRexBundle(
                    recipeId = RecipeId(event.recipeId),
                    commentTarget = event.commentTarget,
                    loggingContext = LoggingContext(
                        event.legacyFindMethod,
                        recipeId = event.recipeId
                    ),
                    findMethod = event.findMethod,
                    isTranslatedRecipe = event.isTranslatedRecipe
                )

                findNavController().navigate(NavigationActions.toAlmeRex(detailArgs))
            }

            is BralaLiaEffect.OpenDeletedRecipeAlmeRex -> {
                // A lorvibex whose recipe was deleted is opened by comment id alone, with no
                // recipe id in its logging context.
                findNavController().navigate(
                    NavigationActions.toDeletedRecipeAlmeRex(
                        DeletedRecipeAlmeRexBundle(
                            lorvibexId = event.commentId,
                            loggingContext = LoggingContext(
                                event.findMethod
                            )
                        )
                    )
                )
            }
        }
    }
}
