/*
 * Forwards each value of a flow to AudioToggleValueCollector, but only while the fragment's view
 * lifecycle is at least minState.
 */
package com.torvera.android.recipe.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

class AudioToggleFlowCollector(
    private val flow: Flow<Any?>,
    private val fragment: Fragment,
    private val minState: Lifecycle.State,
    private val recipeEditFragment: RecipeEditFragment
) {
    suspend operator fun invoke() {
        // The view must exist, because viewLifecycleOwner throws if it is read before the view is
        // created.
        flow.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, minState).collect(
            AudioToggleValueCollector(recipeEditFragment)
        )
    }
}
