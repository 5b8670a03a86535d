/*
 * Limits a comment action flow to the kinds CommentFilterCollector lets through, applying that
 * filter anew each time the flow is collected.
 */
package com.torvera.android.user.mylibrary

import app.actions.CommentAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CommentFlow(private val upstream: Flow<CommentAction>) : Flow<CommentAction> {
    override suspend fun collect(collector: FlowCollector<CommentAction>) {
        upstream.collect(CommentFilterCollector(collector))
    }
}
