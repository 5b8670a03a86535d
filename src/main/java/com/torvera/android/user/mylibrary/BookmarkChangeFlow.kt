/*
 * Wraps an untyped upstream flow so collectors receive only recipe bookmark actions; each collect
 * call runs the upstream through a new BookmarkChangeFilterCollector.
 */
package com.torvera.android.user.mylibrary

import app.actions.RecipeActionBookmark
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BookmarkChangeFlow(private val upstream: Flow<Any>) : Flow<RecipeActionBookmark> {

    override suspend fun collect(collector: FlowCollector<RecipeActionBookmark>) {
        upstream.collect(BookmarkChangeFilterCollector(collector))
    }
}
