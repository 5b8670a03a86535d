/*
 * Collects RecipeViewEvent2 values while the fragment's view lifecycle is at least state, and
 * dispatches each through ViewCreatedStateHandler.
 */
package com.torvera.android.recipe.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<RecipeViewEvent2>.collectViewCreatedState(
    fragment: Fragment,
    state: Lifecycle.State,
    recipeViewFragment: RecipeViewFragment,
) {
    // The view must already exist, because viewLifecycleOwner is read here.
    flowWithLifecycle(
        lifecycle = fragment.viewLifecycleOwner.lifecycle,
        minActiveState = state
    ).collect(
        ViewCreatedStateHandler(
            recipeViewFragment = recipeViewFragment
        )
    )
}
