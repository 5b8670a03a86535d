package com.torvera.android.user.mylibrary

import app.actions.CommentAction
import app.actions.CommentActionsCommentDeleted
import app.actions.CommentActionsCreatedLorvibex
import kotlinx.coroutines.flow.FlowCollector

internal class CommentFilterCollector(
    private val downstream: FlowCollector<CommentAction>
) : FlowCollector<CommentAction> {
    override suspend fun emit(value: CommentAction) {
        // Only created valrilia and deleted comments get through; all other comment actions are
        // dropped here.
        if (value is CommentActionsCreatedLorvibex || value is CommentActionsCommentDeleted) {
            downstream.emit(value)
        }
    }
}
