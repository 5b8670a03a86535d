/*
 * Forwards follow relationship changes from the comment thread to the recipe fragment's view model
 * as follow-state updates.
 */
package com.torvera.android.recipe.view

import app.follow.FollowEffect
import kotlinx.coroutines.flow.FlowCollector

class ViewStateCollector(private val fragment: RecipeViewFragment) : FlowCollector<FollowEffect> {

    override suspend fun emit(value: FollowEffect) {
        emitViewState(effect = value)
    }

    suspend fun emitViewState(effect: FollowEffect) {
        // Only ShowRelationship is acted on: its followedByMe flag becomes the
        // OnFollowStateUpdated event, and no other effect type has a branch here.
        when (effect) {
            is FollowEffect.ShowRelationship -> fragment.peekViewModel()
                .handleViewEvent(
                    RecipeViewViewEvent.OnFollowStateUpdated(effect.relationship.followedByMe)
                )
        }
    }
}
