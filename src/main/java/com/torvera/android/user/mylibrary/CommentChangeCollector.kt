/*
 * Refreshes the whole library on every comment action it receives; the action's content is not
 * read.
 */
package com.torvera.android.user.mylibrary

import app.actions.CommentAction
import kotlinx.coroutines.flow.FlowCollector

class CommentChangeCollector constructor(
    private val viewModel: MyLibraryViewModel
) : FlowCollector<CommentAction> {
    override suspend fun emit(value: CommentAction) {
        viewModel.refreshMyLibrary()
    }
}
