/*
 * Writes emitted story strings into the binding only while the fragment's view lifecycle is at
 * least the given state, and suspends until it is destroyed.
 */
package com.torvera.android.recipe.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow
import databinding.RecipeEditBinding

suspend fun Flow<String>.ObserveStoryChangeCoroutine(
    fragment: Fragment,
    state: Lifecycle.State,
    binding: RecipeEditBinding,
) {
    flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, state).collect(StoryChangeCollector<String>(binding))
}
