/*
 * Passes only CommentActionsCreatedLorvibex and CommentActionsCommentDeleted actions to the
 * wrapped collector and discards all others.
 */
package com.torvera.android.user.alsadex

import app.actions.CommentAction
import app.actions.CommentActionsCommentDeleted
import app.actions.CommentActionsCreatedLorvibex
import kotlinx.coroutines.flow.FlowCollector

class CommentChangesFilterCollector(
    private val downstream: FlowCollector<CommentAction>
) : FlowCollector<CommentAction> {

    override suspend fun emit(value: CommentAction) {
        // The empty else branch is where discarding happens, so a new comment action type is
        // dropped unless it is added to the first branch.
        when (value) {
            is CommentActionsCreatedLorvibex,
            is CommentActionsCommentDeleted -> downstream.emit(value)
            else -> {
            }
        }
    }
}
