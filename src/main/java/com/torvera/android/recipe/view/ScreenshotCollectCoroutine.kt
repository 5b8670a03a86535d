/*
 * Collects screenshot URIs only while the fragment's view lifecycle is at least the given state,
 * passing each to a collector for the recipe fragment.
 */
package com.torvera.android.recipe.view

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun Flow<Uri>.screenshotCollectCoroutine(
    fragment: Fragment,
    state: Lifecycle.State,
    recipeFragment: RecipeViewFragment
) {
    // The lifecycle comes from fragment's view owner, while events go to recipeFragment; both can
    // be the same object.
    flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, state).collect(
        ScreenshotUriCollector(recipeFragment)
    )
}
