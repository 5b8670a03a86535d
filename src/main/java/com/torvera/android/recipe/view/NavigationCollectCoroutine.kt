/*
 * Collects comment-thread effects into a NavigationCollector, and does nothing when no
 * comment-thread state has been set yet.
 */
package com.torvera.android.recipe.view

private suspend fun RecipeViewFragment.navigationCollectCoroutine() {
    getCommentThreadState()?.effects?.collect(NavigationCollector(this))
}
