/*
 * Bridges the navigation flow to the fragment: each emitted event goes unchanged to
 * onRecipeAction, one at a time in emission order.
 */
package com.torvera.android.recipe.view

import app.recipe.navigation.NavigationEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ActionHandler(
    private val recipeViewFragment: RecipeViewFragment,
) : FlowCollector<NavigationEvent> {

    override suspend fun emit(value: NavigationEvent) {
        recipeViewFragment.onRecipeAction(value)
    }
}
