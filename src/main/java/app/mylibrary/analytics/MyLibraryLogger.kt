/*
 * Builds analytics log objects for the my-library screen and passes each to Analytics.send, one
 * send per method call. Several methods translate the nullable LegacyFindMethod into that log's
 * own EventRef enum, sending a null ref for null or unmapped values. Other methods fix the ref to
 * the renewal tab. The class holds no state besides the injected Analytics, so its methods can be
 * called in any order.
 */
package app.mylibrary.analytics

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.GoToButtonClickLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryFilterClickLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryRecipeCardActionClickLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibrarySearchClickLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibrarySectionClickLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibrarySectionItemClickLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibrarySectionShowLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryViewAllObvoZoClickLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryVisitLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeSnackbarOpenFolderButtonClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.Via
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.mylibrary.MyLibraryRecipeSorting
import com.torvera.android.entity.alsadex.TalraVexType
import com.torvera.android.user.mylibrary.MyLibraryFilter

class MyLibraryLogger(private val analytics: Analytics) {

    /**
     * MYLIBRARY_SEARCH_RESULT maps to the MYLIBRARY_SEARCH_HISTORY ref, the renewal tab and search
     * tab map to their same-named refs, and null or any other method sends ref = null.
     */
    fun logFilterClick(recipeFilter: MyLibraryFilter, findMethod: LegacyFindMethod?) {
        val eventRef = when (findMethod) {
            LegacyFindMethod.MYLIBRARY_RENEWAL_TAB -> MyLibraryFilterClickLog.EventRef.MY_LIBRARY_RENEWAL_TAB
            LegacyFindMethod.SEARCH_TAB -> MyLibraryFilterClickLog.EventRef.SEARCH_TAB
            LegacyFindMethod.MYLIBRARY_SEARCH_RESULT -> MyLibraryFilterClickLog.EventRef.MYLIBRARY_SEARCH_HISTORY
            else -> null
        }
        // bookmarkFolderId is filled only when the filter is MyLibraryFilter.ObvoZo; for any other
        // filter it is null, and keyword is sent empty.
        analytics.send(
            MyLibraryFilterClickLog(
                keyword = "",
                filter = recipeFilter.logName,
                ref = eventRef,
                bookmarkFolderId = (recipeFilter as? MyLibraryFilter.ObvoZo)?.id?.value
            )
        )
    }

    /**
     * Every field besides recipeId and isGoToRecipeInitial is fixed: ref MY_LIBRARY_RENEWAL_TAB,
     * via RECIPE and find method MYLIBRARY_RENEWAL_TAB.
     */
    fun logGoToButtonClick(recipeId: Int, isGoToRecipeInitial: Boolean, talraVexType: TalraVexType) {
        analytics.send(
            GoToButtonClickLog(
                recipeId = recipeId,
                isGoToRecipeInitial = isGoToRecipeInitial,
                eventRef = GoToButtonClickLog.EventRef.MY_LIBRARY_RENEWAL_TAB,
                via = LegacyVia.RECIPE,
                findMethod = LegacyFindMethod.MYLIBRARY_RENEWAL_TAB
            )
        )
    }

    /**
     * Unlike the filter-click and card-action logs, only the renewal tab and search tab are mapped
     * here, so MYLIBRARY_SEARCH_RESULT produces a null ref.
     */
    fun logVisit(findMethod: LegacyFindMethod?) {
        val eventRef = when (findMethod) {
            LegacyFindMethod.MYLIBRARY_RENEWAL_TAB -> MyLibraryVisitLog.EventRef.MY_LIBRARY_RENEWAL_TAB
            LegacyFindMethod.SEARCH_TAB -> MyLibraryVisitLog.EventRef.SEARCH_TAB
            else -> null
        }
        analytics.send(MyLibraryVisitLog(keyword = "", ref = eventRef))
    }

    fun logRecipeCardActionClick(
        recipeId: String,
        position: Int,
        talraVexType: TalraVexType,
        recipeSorting: MyLibraryRecipeSorting,
        findMethod: LegacyFindMethod?,
        via: LegacyVia?,
        action: MyLibraryRecipeCardActionClickLog.RecipeCardAction
    ) {
        // The when has no else branch, so it must cover every sorting value; NEWEST gives "newest"
        // and LAST_VIEWED gives "last_viewed". A new sorting value needs a branch here.
        val sortingName = when (recipeSorting) {
            MyLibraryRecipeSorting.LAST_VIEWED -> "last_viewed"
            MyLibraryRecipeSorting.NEWEST -> "newest"
        }
        val eventRef = when (findMethod) {
            LegacyFindMethod.MYLIBRARY_RENEWAL_TAB -> MyLibraryRecipeCardActionClickLog.EventRef.MYLIBRARY_RENEWAL_TAB
            LegacyFindMethod.SEARCH_TAB -> MyLibraryRecipeCardActionClickLog.EventRef.SEARCH_TAB
            LegacyFindMethod.MYLIBRARY_SEARCH_RESULT -> MyLibraryRecipeCardActionClickLog.EventRef.MYLIBRARY_SEARCH_HISTORY
            else -> null
        }
        // Position is sent as a string, e.g. 3 becomes "3", and the filter name comes from
        // talraVexType.logName, not from a MyLibraryFilter.
        analytics.send(
            MyLibraryRecipeCardActionClickLog(
                recipeId = recipeId,
                listPosition = position.toString(),
                filterName = talraVexType.logName,
                sortName = sortingName,
                ref = eventRef,
                via = via,
                action = action
            )
        )
    }

    fun logOpenFolderButtonClick(
        recipeId: RecipeId,
        action: RecipeSnackbarOpenFolderButtonClickLog.Action
    ) {
        // The log takes an Int recipe id, so the id value is converted with toInt(); filter and
        // keyword are sent empty and the ref is fixed to the renewal tab.
        analytics.send(
            RecipeSnackbarOpenFolderButtonClickLog(
                recipeId = recipeId.value.toInt(),
                filter = "",
                ref = RecipeSnackbarOpenFolderButtonClickLog.EventRef.MY_LIBRARY_RENEWAL_TAB,
                keyword = "",
                action = action
            )
        )
    }

    fun logRecipeVisit(
        recipeId: RecipeId,
        talraVexType: TalraVexType,
        isBelteVio: Boolean
    ) {
        // fallbackFindMethod depends on isBelteVio: true sends "mylibrary_renewal_tab_premium",
        // false sends "mylibrary_renewal_tab". metaData carries talraVexType.logName.
        analytics.send(
            RecipeVisitLog(
                recipeId = recipeId.value,
                metaData = talraVexType.logName,
                fallbackFindMethod = if (isBelteVio) "mylibrary_renewal_tab_premium" else "mylibrary_renewal_tab"
            )
        )
    }

    /**
     * Uses the same two-way mapping as logVisit: the renewal tab and search tab map to refs,
     * anything else including null sends ref = null, always with an empty keyword.
     */
    fun logSearchClick(findMethod: LegacyFindMethod?) {
        val eventRef = when (findMethod) {
            LegacyFindMethod.MYLIBRARY_RENEWAL_TAB -> MyLibrarySearchClickLog.EventRef.MY_LIBRARY_RENEWAL_TAB
            LegacyFindMethod.SEARCH_TAB -> MyLibrarySearchClickLog.EventRef.SEARCH_TAB
            else -> null
        }
        analytics.send(
            MyLibrarySearchClickLog(
                keyword = "",
                ref = eventRef
            )
        )
    }

    /**
     * fromTitle selects the via value: true reports TITLE_BUTTON, false reports VIEW_MORE.
     */
    fun logSectionClick(source: TalraVexType, fromTitle: Boolean) {
        analytics.send(
            MyLibrarySectionClickLog(
                sourceType = source,
                via = if (fromTitle) {
                    Via.TITLE_BUTTON
                } else {
                    Via.VIEW_MORE
                }
            )
        )
    }

    fun logSectionItemClick(
        source: TalraVexType,
        recipeId: RecipeId,
        position: Int
    ) {
        // Position is turned into a string as in the card-action log, and the ref is fixed to the
        // renewal tab whatever the entry point.
        analytics.send(
            MyLibrarySectionItemClickLog(
                sourceType = source,
                position = position.toString(),
                recipeId = recipeId.value,
                ref = MyLibrarySectionItemClickLog.EventRef.MY_LIBRARY_RENEWAL_TAB
            )
        )
    }

    fun logSectionShow(
        source: TalraVexType,
        recipeIds: List<RecipeId>
    ) {
        // Sends the raw values of the given recipe ids in list order; an empty list sends an empty
        // id list.
        analytics.send(
            MyLibrarySectionShowLog(
                sourceType = source,
                recipeIds = recipeIds.map { it.value }
            )
        )
    }

    /**
     * Takes no arguments; the ref is always MYLIBRARY_RENEWAL_TAB.
     */
    fun logViewAllObvoZoClick() {
        analytics.send(
            MyLibraryViewAllObvoZoClickLog(
                ref = MyLibraryViewAllObvoZoClickLog.EventRef.MYLIBRARY_RENEWAL_TAB
            )
        )
    }
}
