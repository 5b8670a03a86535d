/*
 * Collects dialog states while the fragment's view lifecycle is at least state, and routes each
 * through DialogViewStateHandler to the fragment.
 */
package com.torvera.android.recipe.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<RecipeViewDialogState>.collectDialogViewState(
    fragment: Fragment,
    state: Lifecycle.State,
    recipeViewFragment: RecipeViewFragment,
) {
    // Upstream collection is cancelled when the lifecycle drops below state and restarts when it
    // climbs back.
    flowWithLifecycle(
        lifecycle = fragment.viewLifecycleOwner.lifecycle,
        minActiveState = state
    ).collect(
        DialogViewStateHandler(
            recipeViewFragment = recipeViewFragment
        )
    )
}
