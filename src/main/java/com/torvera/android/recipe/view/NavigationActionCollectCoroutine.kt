/*
 * Collects the view model's navigation actions into a collector bound to this fragment, suspending
 * while the flow stays active.
 */
package com.torvera.android.recipe.view

private suspend fun RecipeViewFragment.navigationActionCollectCoroutine() {
    peekViewModel().getNavigationActions().collect(NavigationActionCollector(this))
}
