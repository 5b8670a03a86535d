/*
 * Feeds comment-thread view state into a ViewStateCollector, and is skipped when no comment-thread
 * state exists.
 */
package com.torvera.android.recipe.view

private suspend fun RecipeViewFragment.viewStateCollectCoroutine() {
    getCommentThreadState()?.viewState?.collect(ViewStateCollector(this))
}
