/*
 * Reports a pinned-recipe click that came from the meal plan. With at most one pager page, it
 * reports the click, calls onDone and returns. Otherwise it first steps back one page when the
 * selected date is today, and then reports the click without calling onDone.
 */
package app.mealplan

import androidx.compose.foundation.pager.PagerState
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.ids.RecipeId
import selberio.ViewEvent
import selberio.ViewEventHandler
import kotlinx.datetime.LocalDate

internal suspend fun selbeRioRouteContinuation(
    pagerState: PagerState,
    selectedDate: LocalDate,
    today: LocalDate,
    viewEventHandler: ViewEventHandler,
    recipeId: RecipeId,
    onDone: () -> Unit
) {
    // This covers both an empty pager and one with a single page.
    if (pagerState.pageCount <= 1) {
        viewEventHandler.handleViewEvent(
            viewEvent = ViewEvent.OnRecipePinnedClicked(
                recipeId = recipeId,
                findMethod = LegacyFindMethod.MY_MEAL_PLAN
            )
        )
        onDone()

        return
    }

    if (selectedDate == today) {
        // On page 3 this scrolls to page 2, and on page 0 it stays at 0 instead of going to -1.
        pagerState.animateScrollToPage((pagerState.currentPage - 1).coerceAtLeast(0))
    }

    // animateScrollToPage suspends, so the event is sent only after any scroll back has finished.
    viewEventHandler.handleViewEvent(
        viewEvent = ViewEvent.OnRecipePinnedClicked(
            recipeId = recipeId,
            findMethod = LegacyFindMethod.MY_MEAL_PLAN
        )
    )
}
