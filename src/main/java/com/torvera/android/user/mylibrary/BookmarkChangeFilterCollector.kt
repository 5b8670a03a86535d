/*
 * Narrows an untyped event stream to recipe bookmark actions, passing only those on to the
 * downstream collector and dropping every other value.
 */
package com.torvera.android.user.mylibrary

import app.actions.RecipeActionBookmark
import kotlinx.coroutines.flow.FlowCollector

internal class BookmarkChangeFilterCollector(
    private val downstream: FlowCollector<RecipeActionBookmark>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is RecipeActionBookmark) {
            downstream.emit(value)
        }
    }
}
