/*
 * Forwards each RecipeViewEvent2 unchanged to the fragment's onViewEvent, one per emission and in
 * order.
 */
package com.torvera.android.recipe.view

import kotlinx.coroutines.flow.FlowCollector

internal class ViewCreatedStateHandler(
    private val recipeViewFragment: RecipeViewFragment,
) : FlowCollector<RecipeViewEvent2> {

    override suspend fun emit(value: RecipeViewEvent2) {
        recipeViewFragment.onViewEvent(value)
    }
}
