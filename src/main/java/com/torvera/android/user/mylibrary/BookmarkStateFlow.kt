/*
 * Turns an untyped upstream flow into a flow of folder-update bookmark actions; each collection
 * wraps the given collector in BookmarkStateFilterCollector.
 */
package com.torvera.android.user.mylibrary

import app.actions.BookmarkAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BookmarkStateFlow(
    private val upstream: Flow<Any>
) : Flow<BookmarkAction.RecipeBookmarkFolderUpdated> {
    override suspend fun collect(collector: FlowCollector<BookmarkAction.RecipeBookmarkFolderUpdated>) {
        upstream.collect(BookmarkStateFilterCollector(collector))
    }
}
