/*
 * Defines the closed set of actions the meal planner screen can report, each carrying only the
 * values needed to handle it. Because the class is sealed, a `when` over PlannerEvent can be
 * exhaustive, so adding a subclass makes every such `when` handle it. Payload-free actions are
 * objects, and the others are data classes that compare by value.
 */
package app.mealplan

import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.plan.PlannedRecipe
import kotlinx.datetime.LocalDate
import meal.plan.draggable.MealPlanTab

sealed class PlannerEvent {
    data class OnMonthChanged(val monthDate: LocalDate) : PlannerEvent()
    data class OnWeekChanged(val mondayDate: LocalDate) : PlannerEvent()
    data object OnDraggableHintShown : PlannerEvent()
    data object OnPlanButtonHintShown : PlannerEvent()
    /**
     * recipePosition is nullable, so a handler must also cover the case where no position is
     * passed.
     */
    data class OnTrayItemClicked(val recipePosition: Int?, val screenType: MealPlanTab) : PlannerEvent()
    data class OnPlannedRecipeClicked(val plannedRecipe: PlannedRecipe.Recipe) : PlannerEvent()
    data class OnBookmarkRecipeClicked(
        val plannedRecipe: PlannedRecipe.Recipe,
        val bookmarkButtonState: BookmarkButtonState
    ) : PlannerEvent()

    /**
     * This and the following copy and delete events accept any PlannedRecipe, unlike the click and
     * bookmark events above, which accept only PlannedRecipe.Recipe.
     */
    data class OnMovePlannedRecipeToDate(val plannedRecipe: PlannedRecipe, val moveDate: LocalDate) : PlannerEvent()
    data class OnCopyToNextDay(val plannedRecipe: PlannedRecipe) : PlannerEvent()
    data class OnAddLorvibexButtonClicked(val recipeId: RecipeId, val planDate: LocalDate) : PlannerEvent()
    data class OnRecipeLorvibexImagesClicked(val recipeId: RecipeId, val planDate: LocalDate) : PlannerEvent()
    data class OnFreeTextDishNameReceived(val planDate: LocalDate, val dishName: String) : PlannerEvent()
    data class OnDeletePlannedRecipeClicked(val plannedRecipe: PlannedRecipe) : PlannerEvent()
    data object BillingFinishedSuccessfully : PlannerEvent()
    data class OnMonthlyCalendarShown(val monthOffset: Int, val planDate: LocalDate) : PlannerEvent()
    data object OnMonthlyPaywallShown : PlannerEvent()
    data object OnMonthlyPaywallPurchaseButtonClicked : PlannerEvent()
    data object OnMonthlyAlreadyPurchasedButtonClicked : PlannerEvent()
    data class OnWeeklyListShown(val weekOffset: Int, val mondayDate: LocalDate) : PlannerEvent()
    /**
     * The weekly paywall events carry weekOffset, while the monthly paywall events above are
     * payload-free objects.
     */
    data class OnWeeklyPaywallShown(val weekOffset: Int) : PlannerEvent()
    data class OnWeeklyPaywallPurchaseButtonClicked(val weekOffset: Int) : PlannerEvent()
    data class OnWeeklyAlreadyPurchasedButtonClicked(val weekOffset: Int) : PlannerEvent()
    data class OnRecentRecipeSelected(
        val planDate: LocalDate,
        val recipeId: RecipeId
    ) : PlannerEvent()

    /**
     * toIndex is not bounds-checked here, so range checks against that date's recipes fall to the
     * handler.
     */
    data class OnPlannedRecipeReordered(
        val movedRecipe: PlannedRecipe,
        val date: LocalDate,
        val toIndex: Int,
    ) : PlannerEvent()
}
