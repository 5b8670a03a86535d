/*
 * Exposes a bookmark action flow without its folder-update actions by routing each collection of
 * the upstream through BookmarkFolderFilterCollector.
 */
package com.torvera.android.user.mylibrary

import app.actions.BookmarkAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BookmarkFolderFlow(private val upstream: Flow<BookmarkAction>) : Flow<BookmarkAction> {
    override suspend fun collect(collector: FlowCollector<BookmarkAction>) {
        upstream.collect(BookmarkFolderFilterCollector(collector))
    }
}
