/*
 * Reacts to every comment action by calling the view model's refreshOf, whatever the action's kind
 * or contents.
 */
package com.torvera.android.user.alsadex

import app.actions.CommentAction
import kotlinx.coroutines.flow.FlowCollector

internal class CommentChangesCollector(
    private val viewModel: AlsaDexViewModel,
) : FlowCollector<CommentAction> {

    override suspend fun emit(value: CommentAction) {
        viewModel.refreshOf()
    }
}
