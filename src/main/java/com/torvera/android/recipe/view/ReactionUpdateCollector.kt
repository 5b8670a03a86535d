/*
 * Copies updated reactions from change events into the view model's reactions state, but only for
 * changes to the recipe this view model shows.
 */
package com.torvera.android.recipe.view

import com.torvera.android.entity.reactions.ReactionResourceType
import app.actions.ReactionChanged
import kotlinx.coroutines.flow.FlowCollector

/**
 * Updates the reactions state when the reactions of the shown recipe change.
 */
internal class ReactionUpdateCollector(
    private val viewModel: RecipeViewViewModel
) : FlowCollector<ReactionChanged> {
    override suspend fun emit(value: ReactionChanged) {
        return updateReaction(value)
    }

    suspend fun updateReaction(it: ReactionChanged) {
        val reactionResourceType = it.resourceType
        // Events for other resource types are ignored.
        if (reactionResourceType is ReactionResourceType.Recipe) {
            if (reactionResourceType.targetId() == viewModel.recipeId) {
                val state = viewModel.reactionsViewState
                // If the state is still null, the safe call keeps it null, so no new reactions
                // state is created here.
                state.value = viewModel.reactionsViewState.value?.copy(reactions = it.updatedReactions)
            }
        }
    }
}
