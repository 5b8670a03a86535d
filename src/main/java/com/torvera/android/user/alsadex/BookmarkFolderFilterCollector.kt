/*
 * Forwards every bookmark action except RecipeBookmarkFolderUpdated to the wrapped collector, in
 * arrival order and within the same coroutine.
 */
package com.torvera.android.user.alsadex

import app.actions.BookmarkAction
import kotlinx.coroutines.flow.FlowCollector

class BookmarkFolderFilterCollector(
    private val downstream: FlowCollector<BookmarkAction>
) : FlowCollector<BookmarkAction> {

    override suspend fun emit(value: BookmarkAction) {
        if (value !is BookmarkAction.RecipeBookmarkFolderUpdated) {
            downstream.emit(value)
        }
    }
}
