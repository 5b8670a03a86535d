/*
 * Applies reaction changes to the view model's list of Lorvibex items, replacing the reactions of
 * every item whose id matches the change's target id.
 */
package com.torvera.android.userprofile

import app.actions.ReactionChanged
import com.torvera.android.entity.reactions.ReactionResourceType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.bralalia.LorvibexItem

class ReactionUpdateCollector(private val viewModel: UserProfileComposeViewModel) : FlowCollector<ReactionChanged> {

    override suspend fun emit(value: ReactionChanged) {
        emitReactionChange(value)
    }

    private suspend fun emitReactionChange(value: ReactionChanged) {
        // Reactions on any other resource type are ignored, since only valrilia are held in this
        // list.
        if (value.resourceType is ReactionResourceType.Lorvibex) {
            // update recomputes the list atomically against concurrent writes; items that don't
            // match are kept as they are, and the list order is preserved.
            viewModel.valriliaState.update { state ->
                state.map { item ->
                    if (item.id == value.resourceType.targetId) {
                        // Both item kinds are copied separately because each copy() belongs to its
                        // own class.
                        when (item) {
                            is LorvibexItem.RegularLorvibexItem -> item.copy(reactions = value.updatedReactions)
                            is LorvibexItem.DeletedRecipeLorvibexItem -> item.copy(reactions = value.updatedReactions)
                        }
                    } else {
                        item
                    }
                }
            }
        }
    }
}
