package com.torvera.android.recipe.publish

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.Analytics
import app.coroutines.suspendRunCatching
import app.mise.compose.createComposeView
import app.recipe.edit.RecipeRepository
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.RecipeId
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import recipe.publish.success.RecipePublishedScreen

/**
 * The screen after a recipe is published (the home graph's recipePublished action, NavigationActions.toRecipe, which the
 * editor opens with the published recipe under "recipe"; the labelling after it, with the recipe's id): the published
 * recipe with its share button, or the request for the notification permission; close leaves it.
 */
class RecipePublishedFragment : Fragment() {

    private val analytics: Analytics by inject()
    private val recipeRepository: RecipeRepository by inject()

    private val recipe: Recipe?
        get() = BundleCompat.getParcelable(requireArguments(), "recipe", Recipe::class.java)

    // after the labelling (NavGraphDirections.actionNext), only the recipe's id, and the recipe is loaded
    private val recipeId: RecipeId
        get() = recipe?.id ?: RecipeId(checkNotNull(requireArguments().getString("navigationArgument")))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        createComposeView {
            val shown by produceState(recipe) {
                if (value == null) value = suspendRunCatching { recipeRepository.getRecipeDetails(recipeId.value).recipe }
                    .onFailure { findNavController().popBackStack() }.getOrNull()
            }
            shown?.let {
                RecipePublishedScreen(
                    recipe = it,
                    analytics = analytics,
                    onShareClicked = ::shareRecipe,
                    onCloseClicked = { findNavController().popBackStack() },
                )
            }
        }

    // The recipe's share text from the API, handed to the system's share sheet
    private fun shareRecipe() {
        viewLifecycleOwner.lifecycleScope.launch {
            suspendRunCatching { recipeRepository.getRecipeShareText(recipeId) }.onSuccess { text ->
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                startActivity(Intent.createChooser(send, null))
            }
        }
    }
}
