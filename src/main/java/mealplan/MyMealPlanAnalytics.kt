/*
 * Turns meal-plan user actions into typed analytics logs and hands them to one shared Analytics
 * instance. Callers pass domain values, and the methods convert them into log fields: recipe ids
 * become Ints, dates become text, and hint events differ only by a fixed name string. The class
 * keeps no state of its own, so its methods can be called in any order.
 */
package mealplan

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.GoToButtonClickLog
import com.torvera.android.analyticscontract.puree.logs.plan.MyMealPlanAddLorvibexClickLog
import com.torvera.android.analyticscontract.puree.logs.plan.MyMealPlanFloatingButtonClickLog
import com.torvera.android.analyticscontract.puree.logs.plan.MyMealPlanHintShowLog
import com.torvera.android.analyticscontract.puree.logs.plan.MyMealPlanMonthlyShowLog
import com.torvera.android.analyticscontract.puree.logs.plan.MyMealPlanPaywallPurchaseClickLog
import com.torvera.android.analyticscontract.puree.logs.plan.MyMealPlanPaywallRestoreClickLog
import com.torvera.android.analyticscontract.puree.logs.plan.MyMealPlanPaywallShowLog
import com.torvera.android.analyticscontract.puree.logs.plan.MyMealPlanPlannedRecipeAddLog
import com.torvera.android.analyticscontract.puree.logs.plan.MyMealPlanPlannedRecipeDeleteLog
import com.torvera.android.analyticscontract.puree.logs.plan.MyMealPlanPlannedRecipeDuplicateLog
import com.torvera.android.analyticscontract.puree.logs.plan.MyMealPlanPlannedRecipeMoveLog
import com.torvera.android.analyticscontract.puree.logs.plan.MyMealPlanRecipeViewerBottomCarouselClickLog
import com.torvera.android.analyticscontract.puree.logs.plan.MyMealPlanViewValriliaClickLog
import com.torvera.android.analyticscontract.puree.logs.plan.MyMealPlanWeeklyShowLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.ids.RecipeId
import kotlinx.datetime.LocalDate

class MyMealPlanAnalytics(
    private val analytics: Analytics
) {

    /**
     * valueText.toInt() throws NumberFormatException if the id text is not a plain integer or is
     * outside the Int range. The target is written as an ISO date string by LocalDate.toString().
     */
    fun logAddLorvibexClick(recipeId: RecipeId, target: LocalDate) {
        analytics.send(MyMealPlanAddLorvibexClickLog(recipeId = recipeId.valueText.toInt(), target = target.toString()))
    }

    /**
     * All hint logs share one log class, and the pinned-recipe and plan hints below work the same
     * way. The string is therefore the only thing that tells the hint events apart in the sent
     * log.
     */
    fun logMoveRecipeHintShow() {
        analytics.send(MyMealPlanHintShowLog("move_recipe"))
    }

    fun logFloatingButtonClick(button: MyMealPlanFloatingButtonClickLog.FloatingButtonType) {
        analytics.send(MyMealPlanFloatingButtonClickLog(button))
    }

    fun logPinnedRecipesTutorialHintShow() {
        analytics.send(MyMealPlanHintShowLog("open_pinned_recipes_after_tutorial"))
    }

    fun logPinnedRecipesHintShow() {
        analytics.send(MyMealPlanHintShowLog("open_pinned_recipes"))
    }

    /**
     * Event reference, via and find method are fixed, so every go-to click sent from here is
     * tagged as coming from the meal plan's recipe card. Only the id and the initial flag vary.
     */
    fun logGoToButtonClick(recipeId: RecipeId, isGoToRecipeInitial: Boolean) {
        analytics.send(
            GoToButtonClickLog(
                recipeId = recipeId.valueText.toInt(),
                isGoToRecipeInitial = isGoToRecipeInitial,
                eventRef = GoToButtonClickLog.EventRef.MY_MEAL_PLAN,
                via = LegacyVia.RECIPE_CARD,
                findMethod = LegacyFindMethod.MY_MEAL_PLAN
            )
        )
    }

    /**
     * Unlike the weekly log, this keyword holds only the year and month from formatYearMonth, so
     * any day in the same month gives the same keyword.
     */
    fun logMonthlyShow(target: MyMealPlanMonthlyShowLog.Target, keyword: LocalDate) {
        analytics.send(MyMealPlanMonthlyShowLog(target = target, keyword = keyword.formatYearMonth()))
    }

    fun logPaywallPurchaseClick(target: MyMealPlanPaywallPurchaseClickLog.Target) {
        analytics.send(MyMealPlanPaywallPurchaseClickLog(target = target))
    }

    fun logPaywallRestoreClick(target: MyMealPlanPaywallRestoreClickLog.Target) {
        analytics.send(MyMealPlanPaywallRestoreClickLog(target = target))
    }

    fun logPaywallShow(target: MyMealPlanPaywallShowLog.Target) {
        analytics.send(MyMealPlanPaywallShowLog(target = target))
    }

    fun logPlanHintShow() {
        analytics.send(MyMealPlanHintShowLog("open_plan"))
    }

    /**
     * Both keyword and recipeId may be null, and a null id is sent as null without conversion. A
     * non-null id still throws if its text is not an integer. The delete and duplicate logs below
     * map their fields the same way.
     */
    fun logPlannedRecipeAdd(keyword: String?, recipeId: RecipeId?, target: LocalDate) {
        analytics.send(
            MyMealPlanPlannedRecipeAddLog(
                keyword = keyword,
                recipeId = recipeId?.valueText?.toInt(),
                target = target.toString()
            )
        )
    }

    fun logPlannedRecipeDelete(keyword: String?, recipeId: RecipeId?, target: LocalDate) {
        analytics.send(
            MyMealPlanPlannedRecipeDeleteLog(
                keyword = keyword,
                recipeId = recipeId?.valueText?.toInt(),
                target = target.toString()
            )
        )
    }

    fun logPlannedRecipeDuplicate(keyword: String?, recipeId: RecipeId?, target: LocalDate) {
        analytics.send(
            MyMealPlanPlannedRecipeDuplicateLog(
                keyword = keyword,
                recipeId = recipeId?.valueText?.toInt(),
                target = target.toString()
            )
        )
    }

    /**
     * Both ends of the move are recorded as ISO date strings, and the id is converted as in
     * logPlannedRecipeAdd.
     */
    fun logPlannedRecipeMove(keyword: String?, recipeId: RecipeId?, fromDate: LocalDate, toDate: LocalDate) {
        analytics.send(
            MyMealPlanPlannedRecipeMoveLog(
                keyword = keyword,
                recipeId = recipeId?.valueText?.toInt(),
                fromDate = fromDate.toString(),
                toDate = toDate.toString()
            )
        )
    }

    /**
     * position is nullable and sent as given, so a click with no known carousel position can still
     * be logged.
     */
    fun logRecipeViewerBottomCarouselClick(position: Int?, buttonName: MyMealPlanRecipeViewerBottomCarouselClickLog.ButtonName) {
        analytics.send(MyMealPlanRecipeViewerBottomCarouselClickLog(position = position, buttonName = buttonName))
    }

    fun logViewValriliaClick(recipeId: RecipeId, target: LocalDate) {
        analytics.send(MyMealPlanViewValriliaClickLog(recipeId = recipeId.valueText.toInt(), target = target.toString()))
    }

    /**
     * The keyword is the full ISO date of the given day, not the year-month keyword used by
     * logMonthlyShow.
     */
    fun logWeeklyShow(target: MyMealPlanWeeklyShowLog.Target, keyword: LocalDate) {
        analytics.send(MyMealPlanWeeklyShowLog(target = target, keyword = keyword.toString()))
    }
}
