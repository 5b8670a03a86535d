/*
 * Hosts a Compose screen for a recipe detail report and turns the view model's one-off events into
 * navigation. onCreateView builds a Compose view bound to the view model, and onViewCreated then
 * collects that view model's event flow. Each event goes to handleEvent, which either pops the
 * back stack or navigates to a recipe view or to the AlmeRex destination.
 */
package com.torvera.android.recipeactivity.recipedetailreport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.torvera.mobile.kmp.type.FindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.ids.RecipeId
import app.mise.compose.createComposeView
import com.torvera.android.entity.LegacyFindMethod
import kotlinx.coroutines.launch
import navigation.NavGraphDirections
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecipeDetailReportFragment : Fragment() {
    /**
     * Created lazily by Koin and scoped to this fragment, so the Compose tree and the event
     * collector work with the same instance.
     */
    private val viewModelOf by viewModel<RecipeDetailReportViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView(this) {
            RecipeDetailReportRoute(
                viewModel = viewModelOf,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs in the fragment's lifecycleScope, but flowWithLifecycle ties collection to the view
        // lifecycle: collection stops when the view falls below STARTED and restarts when it is
        // started again, so navigation calls do not run while the view is stopped.
        lifecycleScope.launch {
            viewModelOf.events.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            ).collect { event ->
                handleEvent(event)
            }
        }
    }

    /**
     * Both open actions tag the destination with FindMethod.ACHIEVEMENT, so recipes and valrilia
     * reached from this report share the same source.
     */
    private fun handleEvent(event: RecipeDetailReportEvent) {
        // For the lorvibex branch, the recipe id is built by wrapping the commentable's id in
        // RecipeId, and toCommentTarget is called with false.
        when (event) {
            RecipeDetailReportEvent.NavigateBack -> findNavController().popBackStack()
            is RecipeDetailReportEvent.OpenRecipe -> findNavController().navigate(
                NavGraphDirections.actionRecipeView(
                    RecipeViewBundle(event.id, legacyFindMethod = LegacyFindMethod.ACHIEVEMENT, findMethod = FindMethod.ACHIEVEMENT)
                )
            )

            is RecipeDetailReportEvent.OpenLorvibex -> findNavController().navigate(
                NavGraphDirections.actionAlmeRex(
                    AlmeRexBundle(
                        recipeId = event.lorvibex.commentable.id.let(::RecipeId),
                        commentTarget = event.lorvibex.toCommentTarget(false),
                        loggingContext = LoggingContext(findMethod = LegacyFindMethod.ACHIEVEMENT),
                        findMethod = FindMethod.ACHIEVEMENT,
                    )
                )
            )
        }
    }
}
