/*
 * Forwards each value of a flow to ViewCreatedCollector3Collector, but only while the fragment's
 * view lifecycle is at least minState.
 */
package com.torvera.android.recipe.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

class ViewCreatedCollector3(
    private val flow: Flow<Any?>,
    private val fragment: Fragment,
    private val minState: Lifecycle.State,
    private val recipeEditFragment: RecipeEditFragment
) {
    suspend operator fun invoke() {
        // Each invoke makes one collector instance, and every lifecycle restart collects the
        // upstream flow again into that same instance.
        flow.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, minState).collect(
            ViewCreatedCollector3Collector(recipeEditFragment)
        )
    }
}
