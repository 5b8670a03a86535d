/*
 * Narrows an untyped event stream to folder-update bookmark actions, forwarding only those
 * downstream and dropping every other value.
 */
package com.torvera.android.user.mylibrary

import app.actions.BookmarkAction
import kotlinx.coroutines.flow.FlowCollector

internal class BookmarkStateFilterCollector(
    private val downstream: FlowCollector<BookmarkAction.RecipeBookmarkFolderUpdated>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is BookmarkAction.RecipeBookmarkFolderUpdated) {
            downstream.emit(value)
        }
    }
}
