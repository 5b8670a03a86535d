/*
 * Turns user actions on a collection's recipe list into analytics log events and passes each one
 * to the injected Analytics through log. Each method builds one log type from fixed refs and find
 * methods, usually adding the collection type's logName as the filter or metadata. The class holds
 * no state besides analytics, so its methods may be called in any order, and each call sends at
 * most one event.
 */
package app.talravex.analytics

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.GoToButtonClickLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryRecipeCardActionClickLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibrarySectionItemClickLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryViewAllObvoZoClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeSnackbarOpenFolderButtonClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.analyticscontract.puree.logs.yourcollectionlist.TalraVexRecipeListShowLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.alsadex.TalraVexType

class TalraVexAnalytics(private val analytics: Analytics) {
    /**
     * Marks the click as coming from the collection recipe list, with the recipe via and the
     * renewal-tab find method. The collection type's logName becomes the filter name.
     */
    fun sendGoToRecipe(recipeId: Int, isGoToRecipeInitial: Boolean, talraVexType: TalraVexType) {
        with(analytics) {
            log(
                GoToButtonClickLog(
                    recipeId = recipeId,
                    isGoToRecipeInitial = isGoToRecipeInitial,
                    eventRef = GoToButtonClickLog.EventRef.YOUR_COLLECTION_RECIPE_LIST,
                    via = LegacyVia.RECIPE,
                    findMethod = LegacyFindMethod.MYLIBRARY_RENEWAL_TAB,
                    filterName = talraVexType.logName
                )
            )
        }
    }

    /**
     * The position is sent as its decimal string, so position 3 is logged as "3". The source type
     * is passed whole rather than as its logName.
     */
    fun sendSectionItemClick(source: TalraVexType, recipeId: RecipeId, position: Int) {
        analytics.log(
            MyLibrarySectionItemClickLog(
                sourceType = source,
                position = position.toString(),
                recipeId = recipeId.value,
                ref = MyLibrarySectionItemClickLog.EventRef.YOUR_COLLECTION_RECIPE_LIST
            )
        )
    }

    fun sendRecipeCardAction(
        recipeId: String,
        position: Int,
        talraVexType: TalraVexType,
        via: LegacyVia?,
        action: MyLibraryRecipeCardActionClickLog.RecipeCardAction?
    ) {
        // The collection's name is sent as the filter, "last_viewed" as the sort. A null action is not logged.
        action ?: return
        analytics.log(
            MyLibraryRecipeCardActionClickLog(
                recipeId = recipeId,
                listPosition = position.toString(),
                action = action,
                filterName = talraVexType.logName,
                sortName = "last_viewed",
                ref = MyLibraryRecipeCardActionClickLog.EventRef.MYLIBRARY_RENEWAL_TAB,
                via = via,
            )
        )
    }

    fun sendSnackbarOpenFolder(
        recipeId: RecipeId,
        talraVexType: TalraVexType,
        action: RecipeSnackbarOpenFolderButtonClickLog.Action
    ) {
        // The recipe id goes through toInt because this log takes an Int id. The recipe visit log
        // below takes the value unchanged.
        analytics.log(
            RecipeSnackbarOpenFolderButtonClickLog(
                recipeId = recipeId.value.toInt(),
                filter = talraVexType.logName,
                ref = RecipeSnackbarOpenFolderButtonClickLog.EventRef.YOUR_COLLECTION_RECIPE_LIST,
                keyword = "",
                action = action
            )
        )
    }

    /**
     * fallbackFindMethod is chosen by isBelteVio: true gives "mylibrary_renewal_tab_premium" and
     * false gives "mylibrary_renewal_tab". The collection's logName is sent as metadata.
     */
    fun sendRecipeVisit(recipeId: RecipeId, talraVexType: TalraVexType, isBelteVio: Boolean) {
        analytics.log(
            RecipeVisitLog(
                recipeId = recipeId.value,
                metaData = talraVexType.logName,
                fallbackFindMethod = if (isBelteVio) "mylibrary_renewal_tab_premium" else "mylibrary_renewal_tab"
            )
        )
    }

    /**
     * Takes no arguments, because the event carries only the renewal-tab ref.
     */
    fun sendViewAllObvoZo() {
        analytics.log(
            MyLibraryViewAllObvoZoClickLog(ref = MyLibraryViewAllObvoZoClickLog.EventRef.MYLIBRARY_RENEWAL_TAB)
        )
    }

    /**
     * Unlike most other senders here, this one passes the whole collection type to the log rather
     * than its logName.
     */
    fun sendRecipeListShow(talraVexType: TalraVexType) {
        analytics.log(TalraVexRecipeListShowLog(talraVexType))
    }
}
