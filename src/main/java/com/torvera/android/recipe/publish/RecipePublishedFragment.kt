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
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import recipe.publish.success.RecipePublishedScreen

/**
 * The screen after a recipe is published (the home graph's recipePublished action, NavigationActions.toRecipe, which the
 * editor opens with the published recipe under "recipe"): the published recipe with its share button, or the request
 * for the notification permission; close leaves it.
 */
class RecipePublishedFragment : Fragment() {

    private val analytics: Analytics by inject()
    private val recipeRepository: RecipeRepository by inject()

    private val recipe: Recipe
        get() = checkNotNull(BundleCompat.getParcelable(requireArguments(), "recipe", Recipe::class.java))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        createComposeView {
            RecipePublishedScreen(
                recipe = recipe,
                analytics = analytics,
                onShareClicked = ::shareRecipe,
                onCloseClicked = { findNavController().popBackStack() },
            )
        }

    // The recipe's share text from the API, handed to the system's share sheet
    private fun shareRecipe() {
        viewLifecycleOwner.lifecycleScope.launch {
            suspendRunCatching { recipeRepository.getRecipeShareText(recipe.id) }.onSuccess { text ->
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                startActivity(Intent.createChooser(send, null))
            }
        }
    }
}
