/*
 * Sends analytics events for one recipe through the injected Analytics sink, each method building
 * exactly one event and passing it to analytics.log. The recipe id is converted from its text form
 * to Long on each call, so a non-numeric id throws NumberFormatException when the event is logged,
 * not at construction. Several methods fix the source fields to the recipe page, leaving only the
 * caller's choice variable. The class holds no state besides its two constructor values, so its
 * methods can be called in any order.
 */
package app.recipe.analytics

import analytics.Analytics
import com.torvera.android.entity.ids.RecipeId
import com.torvera.mobile.kmp.LorvibexListLog
import com.torvera.mobile.kmp.InteractionButtonLog
import com.torvera.mobile.kmp.MyMealPlanLog
import com.torvera.mobile.kmp.RecipeLog
import com.torvera.mobile.kmp.type.FindMethod

class RecipeAnalyticsLogger(
    private val recipeId: RecipeId,
    private val analytics: Analytics,
) {

    fun logScreenshot() {
        analytics.log(
            RecipeLog.Screenshot(recipeId.valueText.toLong())
        )
    }

    /**
     * RecipeLog.Visit is filled by position: apart from the id, only the findMethod, ref and via
     * slots carry values and every other slot is null, so any change to that constructor's
     * parameter order would silently shift these values.
     */
    fun logRecipeVisit(findMethod: FindMethod?, via: RecipeLog.Visit.Via?, ref: RecipeLog.Visit.Ref?) {
        analytics.log(
            RecipeLog.Visit(
                recipeId.valueText.toLong(),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                findMethod,
                null,
                ref,
                via,
                null,
                null,
            )
        )
    }

    /**
     * The ref and find method are both fixed to the recipe page, so callers only choose the button
     * and its metadata text.
     */
    fun logInteractionButtonClick(
        buttonName: InteractionButtonLog.Click.ButtonName,
        metadata: String,
    ) {
        analytics.log(
            InteractionButtonLog.click(
                InteractionButtonLog.Click.Ref.RECIPE_PAGE,
                FindMethod.RECIPE_PAGE,
                buttonName,
                metadata,
            )
        )
    }

    /**
     * Unlike the other events, this one carries no recipe id, only the keyword.
     */
    fun logHintShow(keyword: MyMealPlanLog.HintShow.Keyword) {
        analytics.log(
            MyMealPlanLog.HintShow(keyword)
        )
    }

    fun logAddLorvibexButtonClick(via: RecipeLog.AddLorvibexButtonClick.Via) {
        analytics.log(
            RecipeLog.addLorvibexButtonClick(
                recipeId.valueText.toLong(),
                via,
            )
        )
    }

    /**
     * Find method, ref and via are fixed to recipe page, recipe and section title; only the toggle
     * action varies per call.
     */
    fun logStepPhotoToggleButtonClick(action: RecipeLog.StepPhotoToggleButtonClick.Action) {
        analytics.log(
            RecipeLog.StepPhotoToggleButtonClick(
                recipeId.valueText.toLong(),
                FindMethod.RECIPE_PAGE,
                RecipeLog.StepPhotoToggleButtonClick.Ref.RECIPE,
                RecipeLog.StepPhotoToggleButtonClick.Via.SECTION_TITLE,
                action,
            )
        )
    }

    /**
     * The author's link in the recipe clicked: logged as the author's preview seen from the recipe.
     */
    fun logAuthorLinkClick(link: String) {
        analytics.log(RecipeLog.AuthorPreviewView(recipeId.valueText.toLong()))
    }

    fun logViewDetailStatsButtonClick() {
        analytics.log(
            RecipeLog.ViewDetailStatsButtonClick(
                recipeId.valueText.toLong(),
            )
        )
    }

    fun logAddToObvoZoClick() {
        analytics.log(
            RecipeLog.AddToObvoZoClick(
                recipeId.valueText.toLong(),
            )
        )
    }

    /**
     * The ref is fixed to recipe detail and the final argument is always passed as null.
     */
    fun logLorvibexListView(via: LorvibexListLog.View.Via) {
        analytics.log(
            LorvibexListLog.view(
                recipeId.valueText.toLong(),
                LorvibexListLog.View.Ref.RECIPE_DETAIL,
                via,
                null,
            )
        )
    }

}
