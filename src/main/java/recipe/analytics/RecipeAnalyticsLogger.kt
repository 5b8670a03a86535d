/*
 * Sends recipe analytics through the given Analytics, one log per call, built from a RecipeId and
 * fixed refs or find methods. Most logs take the id as valueText, while the serving-increase log
 * goes through RecipeLog with the id as a Long and the FindMethod type.
 */
package recipe.analytics

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.selberio.SelbeRioVisitLog
import com.torvera.android.analyticscontract.puree.logs.selberio.RecipePinLog
import com.torvera.android.analyticscontract.puree.logs.selberio.RecipeUnpinLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.analyticscontract.puree.logs.recipe.view.RecipeViewTweakServingLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.ids.RecipeId
import com.torvera.mobile.kmp.RecipeLog
import com.torvera.mobile.kmp.type.FindMethod
import findmethod.toAnalyticsValue

class RecipeAnalyticsLogger(private val analytics: Analytics) {
    fun logSelbeRioVisit(recipeIds: List<RecipeId>) {
        analytics.send(SelbeRioVisitLog(recipeIds.map { it.valueText }))
    }

    fun logRecipePin(recipeId: RecipeId, findMethod: LegacyFindMethod) {
        analytics.send(RecipePinLog(recipeId.valueText, findMethod))
    }

    fun logRecipeUnpin(recipeId: RecipeId, findMethod: LegacyFindMethod) {
        analytics.send(RecipeUnpinLog(recipeId.valueText, findMethod))
    }

    /**
     * Logged as a COOK_TODAY visit, with MYLIBRARY_TAB converted by toAnalyticsValue as the
     * fallback find method.
     */
    fun logRecipeLibraryVisit(recipeId: RecipeId) {
        analytics.send(RecipeVisitLog(
            recipeId = recipeId.valueText,
            ref = RecipeVisitLog.EventRef.COOK_TODAY,
            fallbackFindMethod = LegacyFindMethod.MYLIBRARY_TAB.toAnalyticsValue()
        ))
    }

    /**
     * Decrease and increase use different log builders and find-method types, though both are
     * fixed to COOK_TODAY.
     */
    fun logTweakServingDecrease(recipeId: RecipeId) {
        analytics.send(RecipeViewTweakServingLog(recipeId.valueText, RecipeViewTweakServingLog.RecipeAction.DECREASE, LegacyFindMethod.COOK_TODAY))
    }

    fun logTweakServingIncrease(recipeId: RecipeId) {
        // toLong throws NumberFormatException if valueText is not a decimal number.
        analytics.send(RecipeLog.viewTweakServing(recipeId.valueText.toLong(), RecipeLog.ViewTweakServing.Action.INCREASE, FindMethod.COOK_TODAY))
    }
}
