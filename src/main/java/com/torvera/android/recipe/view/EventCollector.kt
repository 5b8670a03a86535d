/*
 * Collects comments-section ViewState values while the fragment's view lifecycle is at least
 * state, and renders each through an EventHandler.
 */
package com.torvera.android.recipe.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import commentssection.ViewState
import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<ViewState>.collectEvent(
    fragment: Fragment,
    state: Lifecycle.State,
    recipeViewFragment: RecipeViewFragment,
) {
    // This reads viewLifecycleOwner, so the view must already exist.
    flowWithLifecycle(
        lifecycle = fragment.viewLifecycleOwner.lifecycle,
        minActiveState = state
    ).collect(
        EventHandler(recipeViewFragment = recipeViewFragment)
    )
}
