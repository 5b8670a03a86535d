/*
 * Collects servings states into the binding only while the fragment's view lifecycle is at least
 * the given state, restarting collection each time it re-enters it.
 */
package com.torvera.android.recipe.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import state.ServingsState
import kotlinx.coroutines.flow.Flow
import databinding.RecipeEditBinding

suspend fun Flow<ServingsState>.ObserveServingsCoroutine(
    fragment: Fragment,
    state: Lifecycle.State,
    binding: RecipeEditBinding,
) {
    flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, state).collect(ServingsStateCollector<ServingsState>(binding))
}
