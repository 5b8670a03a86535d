/*
 * Collects navigation events only while the fragment's view lifecycle is at least state, and
 * passes each one to a new ActionHandler bound to recipeViewFragment.
 */
package com.torvera.android.recipe.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.recipe.navigation.NavigationEvent
import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<NavigationEvent>.collectAction(
    fragment: Fragment,
    state: Lifecycle.State,
    recipeViewFragment: RecipeViewFragment,
) {
    // This reads viewLifecycleOwner, so call it only after the fragment's view exists.
    flowWithLifecycle(
        lifecycle = fragment.viewLifecycleOwner.lifecycle,
        minActiveState = state
    ).collect(
        ActionHandler(
            recipeViewFragment = recipeViewFragment
        )
    )
}
