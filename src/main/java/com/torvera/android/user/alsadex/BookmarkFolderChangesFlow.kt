/*
 * Wraps a bookmark action flow so that each collection drops RecipeBookmarkFolderUpdated actions
 * and passes every other action downstream.
 */
package com.torvera.android.user.alsadex

import app.actions.BookmarkAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BookmarkFolderChangesFlow(private val upstream: Flow<BookmarkAction>) : Flow<BookmarkAction> {

    override suspend fun collect(collector: FlowCollector<BookmarkAction>) {
        upstream.collect(BookmarkFolderFilterCollector(collector))
    }
}
