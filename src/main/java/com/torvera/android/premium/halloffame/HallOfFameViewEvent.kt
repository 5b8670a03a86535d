/*
 * User actions that the fragment sends to the view model through handleViewEvent.
 */
package com.torvera.android.premium.halloffame

import com.torvera.android.entity.Recipe

internal sealed class HallOfFameViewEvent {
    object LearnMoreClicked : HallOfFameViewEvent()
    data class RecipeItemClicked(val recipe: Recipe) : HallOfFameViewEvent()
    object CallToActionClicked : HallOfFameViewEvent()
}
