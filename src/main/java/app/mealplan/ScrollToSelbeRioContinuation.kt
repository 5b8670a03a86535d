/*
 * Switches to the SelbeRio tab, scrolls the pager to the given page and then reports the new
 * position.
 */
package app.mealplan

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import meal.plan.draggable.MealPlanTab

internal suspend fun scrollToSelbeRioContinuation(
    pagerState: PagerState,
    index: Int,
    onIndexChanged: (lastIndex: Int, screenType: MealPlanTab) -> Unit,
    screenType: MutableState<MealPlanTab>
) {
    // The tab is set before scrolling, so the UI shows SelbeRio while the animation runs.
    screenType.value = MealPlanTab.SelbeRio
    pagerState.animateScrollToPage(page = index)
    // This runs only after animateScrollToPage returns, so listeners see the index once the scroll
    // has ended.
    onIndexChanged(index, MealPlanTab.SelbeRio)
}
