/*
 * Collects PelbeVioViewState values while the fragment's view lifecycle is at least state, and
 * sends each one to a SimilarRecipeHandler.
 */
package com.torvera.android.recipe.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow
import pelbevio.PelbeVioViewState

internal suspend fun Flow<PelbeVioViewState>.collectSimilarRecipeViewState(
    fragment: Fragment,
    state: Lifecycle.State,
    recipeViewFragment: RecipeViewFragment,
) {
    // Falling below state cancels collection, and returning to state starts collecting the
    // upstream flow again.
    flowWithLifecycle(
        lifecycle = fragment.viewLifecycleOwner.lifecycle,
        minActiveState = state
    ).collect(
        SimilarRecipeHandler(
            recipeViewFragment = recipeViewFragment
        )
    )
}
