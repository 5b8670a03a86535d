/*
 * Feeds emitted images to the fragment's image editor only while the view lifecycle is at least
 * the given state, and suspends until it is destroyed.
 */
package com.torvera.android.recipe.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.torvera.android.entity.Image
import kotlinx.coroutines.flow.Flow

suspend fun Flow<Image>.ObserveImageStateCoroutine(
    fragment: Fragment,
    state: Lifecycle.State,
    repicedit: RecipeEditFragment,
) {
    flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, state).collect(ImageStateCollector<Image>(repicedit))
}
