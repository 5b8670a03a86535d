/*
 * Turns each collected screenshot URI into a screenshot-taken view event; the URI's value itself
 * is ignored.
 */
package com.torvera.android.recipe.view

import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector

class ScreenshotUriCollector(private val fragment: RecipeViewFragment) : FlowCollector<Uri> {

    override suspend fun emit(value: Uri) {
        fragment.peekViewModel().handleViewEvent(RecipeViewViewEvent.OnUserScreenshotTaken)
    }
}
