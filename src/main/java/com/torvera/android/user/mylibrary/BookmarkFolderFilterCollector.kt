/*
 * Passes every bookmark action downstream except folder-update actions, which are dropped here;
 * BookmarkStateFilterCollector forwards only those instead.
 */
package com.torvera.android.user.mylibrary

import app.actions.BookmarkAction
import kotlinx.coroutines.flow.FlowCollector

internal class BookmarkFolderFilterCollector(
    private val downstream: FlowCollector<BookmarkAction>
) : FlowCollector<BookmarkAction> {
    override suspend fun emit(value: BookmarkAction) {
        if (value !is BookmarkAction.RecipeBookmarkFolderUpdated) {
            downstream.emit(value)
        }
    }
}
