package com.torvera.android.user.alsadex

import app.actions.CommentAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentChangesFlow(
    private val upstream: Flow<CommentAction>
) : Flow<CommentAction> {

    override suspend fun collect(collector: FlowCollector<CommentAction>) {
        // Only lorvibex creations and comment deletions reach the collector; everything else is
        // dropped.
        upstream.collect(CommentChangesFilterCollector(collector))
    }
}
