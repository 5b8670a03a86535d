/*
 * One-shot states the fragment renders: refreshing the list, opening a recipe, or opening the web
 * page.
 */
package com.torvera.android.premium.halloffame

import com.torvera.android.entity.Recipe

internal sealed class HallOfFameViewState {
    object RefreshList : HallOfFameViewState()
    data class LaunchRecipeView(val recipe: Recipe) : HallOfFameViewState()
    object ShowError : HallOfFameViewState()
}
