/*
 * Collects Result values while the fragment's view lifecycle is at least state, and hands each to
 * ResultHandler for the fragment.
 */
package com.torvera.android.recipe.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.torvera.android.entity.Result
import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<Result>.collectResult(
    fragment: Fragment,
    state: Lifecycle.State,
    recipeViewFragment: RecipeViewFragment,
) {
    // This requires the view to exist, because it reads viewLifecycleOwner.
    flowWithLifecycle(
        lifecycle = fragment.viewLifecycleOwner.lifecycle,
        minActiveState = state
    ).collect(
        ResultHandler(recipeViewFragment = recipeViewFragment)
    )
}
