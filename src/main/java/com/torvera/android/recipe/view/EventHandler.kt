/*
 * Passes each ViewState to the fragment's commentsSectionController for rendering; while that
 * controller is null, the value is dropped.
 */
package com.torvera.android.recipe.view

import commentssection.ViewState
import kotlinx.coroutines.flow.FlowCollector

internal class EventHandler(
    private val recipeViewFragment: RecipeViewFragment,
) : FlowCollector<ViewState> {

    override suspend fun emit(value: ViewState) {
        recipeViewFragment.commentsSectionController?.render(value)
    }
}
