/*
 * Navigates the recipe fragment to the follow list whenever a follow navigation value is
 * collected.
 */
package com.torvera.android.recipe.view

import androidx.navigation.fragment.findNavController
import app.follow.FollowNavigation
import app.navigation.actions.NavigationActions
import kotlinx.coroutines.flow.FlowCollector

class NavigationCollector(private val fragment: RecipeViewFragment) :
    FlowCollector<FollowNavigation> {

    override suspend fun emit(value: FollowNavigation) {
        emitNavigation(navigation = value)
    }

    /**
     * The navigation value is never inspected, so every FollowNavigation leads to the same
     * follow-list destination.
     */
    suspend fun emitNavigation(navigation: FollowNavigation) {
        fragment.findNavController().navigate(NavigationActions.toFollowList())
    }
}
