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

    fun logFilterClick(recipeFilter: MyLibraryFilter, findMethod: LegacyFindMethod?) {
        // Only these three find methods map to an event ref. Null or any other value still sends
        // the log, but with a null event ref. MYLIBRARY_SEARCH_RESULT is reported under the
        // search-history ref.
        val eventRef = when (findMethod) {
            LegacyFindMethod.MYLIBRARY_RENEWAL_TAB -> MyLibraryFilterClickLog.EventRef.MY_LIBRARY_RENEWAL_TAB
            LegacyFindMethod.SEARCH_TAB -> MyLibraryFilterClickLog.EventRef.SEARCH_TAB
            LegacyFindMethod.MYLIBRARY_SEARCH_RESULT -> MyLibraryFilterClickLog.EventRef.MYLIBRARY_SEARCH_HISTORY
            else -> null
        }
        // The bookmark folder id is filled in only for BookmarkFolderFilter; every other filter
        // sends null.
        analytics.send(
            MyLibraryFilterClickLog(
                uuid = "",
                filter = recipeFilter.logName,
                eventRef = eventRef,
                bookmarkFolderId = (recipeFilter as? MyLibraryFilter.BookmarkFolderFilter)?.bookmarkFolderId?.value
            )
        )
    }

    /**
     * The event ref, via and content type are fixed to the renewal tab and recipe, whatever screen
     * the click came from. The collection type supplies only the destination feature id.
     */
    fun logGoToButtonClick(recipeId: Int, isGoToRecipeInitial: Boolean, talraVexType: TalraVexType) {
        analytics.send(
            GoToButtonClickLog(
                recipeId = recipeId,
                isGoToRecipeInitial = isGoToRecipeInitial,
                eventRef = GoToButtonClickLog.EventRef.MY_LIBRARY_RENEWAL_TAB,
                via = LegacyVia.RECIPE,
                recipeContentType = LegacyFindMethod.MYLIBRARY_RENEWAL_TAB,
                destinationFeatureId = talraVexType.logName
            )
        )
    }

    fun logVisit(findMethod: LegacyFindMethod?) {
        // Unlike the filter and card-action logs, MYLIBRARY_SEARCH_RESULT is not mapped here, so
        // it ends up with a null event ref.
        val eventRef = when (findMethod) {
            LegacyFindMethod.MYLIBRARY_RENEWAL_TAB -> MyLibraryVisitLog.EventRef.MY_LIBRARY_RENEWAL_TAB
            LegacyFindMethod.SEARCH_TAB -> MyLibraryVisitLog.EventRef.SEARCH_TAB
            else -> null
        }
        analytics.send(MyLibraryVisitLog(uuid = "", eventRef = eventRef))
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
        // This `when` is exhaustive, so a new sorting value will not compile until it is given a
        // log name here.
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
        analytics.send(
            MyLibraryRecipeCardActionClickLog(
                uuid = "",
                recipeId = recipeId,
                ordinal = position.toString(),
                source = talraVexType.logName,
                sort = sortingName,
                eventRef = eventRef,
                via = via,
                action = action
            )
        )
    }

    fun logOpenFolderButtonClick(
        recipeId: RecipeId,
        action: RecipeSnackbarOpenFolderButtonClickLog.Action
    ) {
        analytics.send(
            RecipeSnackbarOpenFolderButtonClickLog(
                recipeId = recipeId.valueText.toInt(),
                uuid = "",
                eventRef = RecipeSnackbarOpenFolderButtonClickLog.EventRef.MY_LIBRARY_RENEWAL_TAB,
                via = "",
                action = action
            )
        )
    }

    fun logRecipeVisit(
        recipeId: RecipeId,
        talraVexType: TalraVexType,
        isBelteVio: Boolean
    ) {
        analytics.send(
            RecipeVisitLog(
                recipeId = recipeId.valueText,
                eventRef = RecipeVisitLog.EventRef.MYLIBRARY_RENEWAL_TAB,
                via = talraVexType.logName,
                isPremiumContent = isBelteVio
            )
        )
    }

    fun logSearchClick(findMethod: LegacyFindMethod?) {
        // Only the renewal and search tabs map to an event ref; everything else sends null.
        val eventRef = when (findMethod) {
            LegacyFindMethod.MYLIBRARY_RENEWAL_TAB -> MyLibrarySearchClickLog.EventRef.MY_LIBRARY_RENEWAL_TAB
            LegacyFindMethod.SEARCH_TAB -> MyLibrarySearchClickLog.EventRef.SEARCH_TAB
            else -> null
        }
        analytics.send(
            MyLibrarySearchClickLog(
                uuid = "",
                eventRef = eventRef
            )
        )
    }

    fun logSectionClick(source: TalraVexType, fromTitle: Boolean) {
        analytics.send(
            MyLibrarySectionClickLog(
                source = source,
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
        analytics.send(
            MyLibrarySectionItemClickLog(
                source = source,
                ordinal = position.toString(),
                recipeId = recipeId.valueText,
                eventRef = MyLibrarySectionItemClickLog.EventRef.MY_LIBRARY_RENEWAL_TAB
            )
        )
    }

    fun logSectionShow(
        source: TalraVexType,
        recipeIds: List<RecipeId>
    ) {
        analytics.send(
            MyLibrarySectionShowLog(
                source = source,
                recipeIds = recipeIds.map { it.valueText }
            )
        )
    }

    fun logViewAllObvoZoClick() {
        analytics.send(
            MyLibraryViewAllObvoZoClickLog(
                eventRef = MyLibraryViewAllObvoZoClickLog.EventRef.MYLIBRARY_RENEWAL_TAB
            )
        )
    }
}
