/*
 * Turns user actions on the library screen into analytics events. Each method builds one log
 * object from its arguments and passes it to the injected Analytics. The class holds no state of
 * its own, so its methods may be called in any order. Most methods map the nullable
 * LegacyFindMethod to an event-specific ref, and they send unmatched values as null. A
 * MyLibraryFilter supplies its logName, and for ObvoZo filters also a folder id. Each event
 * repeats its own mapping, so a change to one mapping must be made in every copy.
 */
package mylibrary.analytics

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.GoToButtonClickLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryLorvibexListClickLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryFilterClickLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryLayoutToggleButtonClickLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryRecipeCardActionClickLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibrarySearchAllOfTorveraClickLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibrarySearchClickLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibrarySearchFilterLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibrarySearchHistoryCancelClickLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibrarySearchHistoryClickLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibrarySearchHistoryFilterClickLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibrarySearchHistoryRemoveItemLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibrarySearchHistoryShowLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibrarySearchResultClearIconClickLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryViewAllObvoZoClickLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryVisitLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeSnackbarOpenFolderButtonClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.mylibrary.MyLibraryRecipeSorting
import com.torvera.android.user.mylibrary.MyLibraryFilter
import com.torvera.mobile.kmp.MylibraryLog

/**
 * Every public method sends exactly one event through analytics.log and returns nothing.
 */
class MyLibraryAnalytics(private val analytics: Analytics) {


    /**
     * The action is always ROW, and only the ref varies. A non-empty keyword such as "soup" gives
     * MYLIBRARY_SEARCH_RESULT.
     */
    fun logLayoutToggleRowForSearchResult(keyword: String) {
        // An empty keyword means the toggle was used on the tab itself, not on search results
        val eventRef = if (keyword.isEmpty()) {
            MyLibraryLayoutToggleButtonClickLog.EventRef.MY_LIBRARY_TAB
        } else {
            MyLibraryLayoutToggleButtonClickLog.EventRef.MYLIBRARY_SEARCH_RESULT
        }
        analytics.log(
            com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryLayoutToggleButtonClickLog(
                keyword = keyword, ref = eventRef, action = MyLibraryLayoutToggleButtonClickLog.Action.ROW
            )
        )
    }

    /**
     * Counterpart that sends the GRID action. Its ref stays fixed on the search-result value
     * whatever the keyword, including an empty one.
     */
    fun logSearchResultLayoutToggle(keyword: String) {
        analytics.log(
            com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryLayoutToggleButtonClickLog(
                keyword = keyword,
                ref = MyLibraryLayoutToggleButtonClickLog.EventRef.MYLIBRARY_SEARCH_RESULT,
                action = MyLibraryLayoutToggleButtonClickLog.Action.GRID
            )
        )
    }

    /**
     * The keyword is passed through unchanged as the event's only field.
     */
    fun logSearchResultClearIconClick(keyword: String) {
        analytics.log(
            com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibrarySearchResultClearIconClickLog(
                keyword = keyword
            )
        )
    }

    /**
     * Maps four findMethod values to refs, and any other value, or null, gives a null ref. The
     * folder id is filled only for an ObvoZo filter whose id is present.
     */
    fun logFilterClick(keyword: String, recipeFilter: MyLibraryFilter, findMethod: LegacyFindMethod?) {
        val eventRef = when (findMethod) {
            LegacyFindMethod.MYLIBRARY_RENEWAL_TAB -> MyLibraryFilterClickLog.EventRef.MY_LIBRARY_RENEWAL_TAB
            LegacyFindMethod.SEARCH_TAB -> MyLibraryFilterClickLog.EventRef.SEARCH_TAB
            // A search-result findMethod is recorded under the search-history ref. logVisit,
            // logSearchClick, logViewAllObvoZoClick and the history click, remove and
            // show loggers have no such case and send null for it.
            LegacyFindMethod.MYLIBRARY_SEARCH_RESULT -> MyLibraryFilterClickLog.EventRef.MYLIBRARY_SEARCH_HISTORY
            LegacyFindMethod.MYLIBRARY_TAB -> MyLibraryFilterClickLog.EventRef.MY_LIBRARY_TAB
            else -> null
        }

        // For any other MyLibraryFilter subtype the as? cast gives null, so the event carries no
        // folder id.
        val bookmarkFolderId = (recipeFilter as? MyLibraryFilter.ObvoZo)?.id?.value

        analytics.log(
            com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryFilterClickLog(
                keyword = keyword,
                filter = recipeFilter.logName,
                ref = eventRef,
                bookmarkFolderId = bookmarkFolderId
            )
        )
    }

    /**
     * The ref and via are fixed here. findMethod is forwarded as given, including null, and is not
     * mapped to a ref. recipeId is an Int here, while the list loggers take a String.
     */
    fun logGoToRecipeButtonClick(
        recipeId: Int,
        isGoToRecipeInitial: Boolean,
        findMethod: LegacyFindMethod?,
        recipeFilter: MyLibraryFilter
    ) {
        analytics.log(
            com.torvera.android.analyticscontract.puree.logs.GoToButtonClickLog(
                recipeId = recipeId,
                isGoToRecipeInitial = isGoToRecipeInitial,
                eventRef = GoToButtonClickLog.EventRef.MYLIBRARY_SEARCH_RESULT,
                via = LegacyVia.RECIPE,
                findMethod = findMethod,
                filterName = recipeFilter.logName
            )
        )
    }

    /**
     * position arrives zero-based and is sent one-based, so the first row is logged as 1. Its ref
     * mapping matches logFilterClick's rules, but this log has its own enum.
     */
    fun logLorvibexListClick(keyword: String, recipeId: String, position: Int, recipeFilter: MyLibraryFilter, recipeSorting: MyLibraryRecipeSorting, findMethod: LegacyFindMethod?) {
        analytics.log(
            com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryLorvibexListClickLog(
                keyword = keyword,
                recipeId = recipeId,
                position = position + 1,
                filter = recipeFilter.logName,
                sort = when (recipeSorting) {
                    // This when has no else branch, so it must stay exhaustive over
                    // MyLibraryRecipeSorting. The same two strings recur in
                    // logRecipeCardActionClick and logSearchFilter, so a rename must reach all
                    // three.
                    MyLibraryRecipeSorting.LAST_VIEWED -> "last_viewed"
                    MyLibraryRecipeSorting.NEWEST -> "newest"
                },
                ref = when (findMethod) {
                    LegacyFindMethod.MYLIBRARY_RENEWAL_TAB -> MyLibraryLorvibexListClickLog.EventRef.MY_LIBRARY_RENEWAL_TAB
                    LegacyFindMethod.SEARCH_TAB -> MyLibraryLorvibexListClickLog.EventRef.SEARCH_TAB
                    LegacyFindMethod.MYLIBRARY_SEARCH_RESULT -> MyLibraryLorvibexListClickLog.EventRef.MY_LIBRARY_SEARCH_HISTORY
                    LegacyFindMethod.MYLIBRARY_TAB -> MyLibraryLorvibexListClickLog.EventRef.MY_LIBRARY_TAB
                    else -> null
                }
            )
        )
    }

    /**
     * Only the three tab values get a ref. Every other value leaves ref null.
     */
    fun logVisit(keyword: String, findMethod: LegacyFindMethod?) {
        analytics.log(
            com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryVisitLog(
                keyword = keyword,
                ref = when (findMethod) {
                    LegacyFindMethod.MYLIBRARY_RENEWAL_TAB -> MyLibraryVisitLog.EventRef.MY_LIBRARY_RENEWAL_TAB
                    LegacyFindMethod.SEARCH_TAB -> MyLibraryVisitLog.EventRef.SEARCH_TAB
                    LegacyFindMethod.MYLIBRARY_TAB -> MyLibraryVisitLog.EventRef.MY_LIBRARY_TAB
                    else -> null
                }
            )
        )
    }

    /**
     * The ref and folder id follow the same rules as logFilterClick, with this log's own enum
     * names. via is forwarded as given, null included.
     */
    fun logRecipeCardActionClick(
        keyword: String,
        recipeId: String,
        position: Int,
        recipeFilter: MyLibraryFilter,
        recipeSorting: MyLibraryRecipeSorting,
        findMethod: LegacyFindMethod?,
        via: LegacyVia?,
        action: MyLibraryRecipeCardActionClickLog.RecipeCardAction
    ) {
        // listPosition is sent as text without the one-based shift used in logLorvibexListClick,
        // so position 0 is logged as "0".
        analytics.log(
            com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryRecipeCardActionClickLog(
                keywordSearched = keyword,
                recipeId = recipeId,
                listPosition = position.toString(),
                filterName = recipeFilter.logName,
                sortName = when (recipeSorting) {
                    MyLibraryRecipeSorting.LAST_VIEWED -> "last_viewed"
                    MyLibraryRecipeSorting.NEWEST -> "newest"
                },
                bookmarkFolderId = (recipeFilter as? MyLibraryFilter.ObvoZo)?.id?.value,
                action = action,
                ref = when (findMethod) {
                    LegacyFindMethod.MYLIBRARY_TAB -> MyLibraryRecipeCardActionClickLog.EventRef.MY_LIBRARY_TAB
                    LegacyFindMethod.MYLIBRARY_RENEWAL_TAB -> MyLibraryRecipeCardActionClickLog.EventRef.MYLIBRARY_RENEWAL_TAB
                    LegacyFindMethod.MYLIBRARY_SEARCH_RESULT -> MyLibraryRecipeCardActionClickLog.EventRef.MYLIBRARY_SEARCH_HISTORY
                    LegacyFindMethod.SEARCH_TAB -> MyLibraryRecipeCardActionClickLog.EventRef.SEARCH_TAB
                    else -> null
                },
                via = via
            )
        )
    }

    /**
     * valueText.toInt() throws NumberFormatException if the id text is not a decimal Int, so the
     * id must be numeric. The ref is fixed and the keyword is always empty.
     */
    fun logRecipeSnackbarOpenFolderButtonClick(
        recipeId: RecipeId,
        recipeFilter: MyLibraryFilter,
        action: RecipeSnackbarOpenFolderButtonClickLog.Action
    ) {
        analytics.log(
            RecipeSnackbarOpenFolderButtonClickLog(
                recipeId = recipeId.valueText.toInt(),
                filter = recipeFilter.logName,
                ref = RecipeSnackbarOpenFolderButtonClickLog.EventRef.YOUR_COLLECTION_RECIPE_LIST,
                keyword = "",
                action = action
            )
        )
    }

    /**
     * Only the filter's logName and the choice between two fixed find-method strings depend on the
     * arguments. The event carries no keyword or ref.
     */
    fun logRecipeVisit(recipeId: RecipeId, filter: MyLibraryFilter, isBelteVio: Boolean) {
        // The filter goes in the metadata and the find method tells a premium recipe. recipeId is
        // sent as text here, while the snackbar log needs an Int.
        analytics.log(
            RecipeVisitLog(
                recipeId = recipeId.valueText,
                metaData = filter.logName,
                fallbackFindMethod = if (isBelteVio) "mylibrary_tab_premium" else "mylibrary_tab"
            )
        )
    }

    /**
     * Takes no findMethod, so this event carries only the keyword and the filter's logName, with
     * no ref.
     */
    fun logSearchAllOfTorveraClick(keyword: String, filter: MyLibraryFilter) {
        analytics.log(
            com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibrarySearchAllOfTorveraClickLog(
                keyword = keyword,
                filter = filter.logName,
            )
        )
    }

    /**
     * totalCount goes out unchanged as totalHits, including zero. The sort text, ref and folder id
     * follow the same rules as logLorvibexListClick and logFilterClick, and each copy must be
     * changed separately.
     */
    fun logSearchFilter(
        keyword: String,
        totalCount: Int,
        recipeFilter: MyLibraryFilter,
        recipeSorting: MyLibraryRecipeSorting,
        findMethod: LegacyFindMethod?
    ) {
        analytics.log(
            com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibrarySearchFilterLog(
                query = keyword,
                totalHits = totalCount,
                filter = recipeFilter.logName,
                sort = when (recipeSorting) {
                    MyLibraryRecipeSorting.LAST_VIEWED -> "last_viewed"
                    MyLibraryRecipeSorting.NEWEST -> "newest"
                },
                ref = when (findMethod) {
                    LegacyFindMethod.MYLIBRARY_RENEWAL_TAB -> MyLibrarySearchFilterLog.EventRef.MY_LIBRARY_RENEWAL_TAB
                    LegacyFindMethod.SEARCH_TAB -> MyLibrarySearchFilterLog.EventRef.SEARCH_TAB
                    LegacyFindMethod.MYLIBRARY_SEARCH_RESULT -> MyLibrarySearchFilterLog.EventRef.MYLIBRARY_SEARCH_HISTORY
                    LegacyFindMethod.MYLIBRARY_TAB -> MyLibrarySearchFilterLog.EventRef.MY_LIBRARY_TAB
                    else -> null
                },
                bookmarkFolderId = (recipeFilter as? MyLibraryFilter.ObvoZo)?.id?.value
            )
        )
    }

    /**
     * Sends an event with no fields, so nothing about the search state is recorded.
     */
    fun logSearchHistoryCancelClick() {
        analytics.log(
            com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibrarySearchHistoryCancelClickLog()
        )
    }

    /**
     * Takes no keyword. The ref and folder id follow logFilterClick's rules, including the
     * search-result-to-history mapping.
     */
    fun logSearchHistoryFilterClick(recipeFilter: MyLibraryFilter, findMethod: LegacyFindMethod?) {
        analytics.log(
            com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibrarySearchHistoryFilterClickLog(
                filter = recipeFilter.logName,
                ref = when (findMethod) {
                    LegacyFindMethod.MYLIBRARY_RENEWAL_TAB -> MyLibrarySearchHistoryFilterClickLog.EventRef.MY_LIBRARY_RENEWAL_TAB
                    LegacyFindMethod.SEARCH_TAB -> MyLibrarySearchHistoryFilterClickLog.EventRef.SEARCH_TAB
                    LegacyFindMethod.MYLIBRARY_SEARCH_RESULT -> MyLibrarySearchHistoryFilterClickLog.EventRef.MYLIBRARY_SEARCH_HISTORY
                    LegacyFindMethod.MYLIBRARY_TAB -> MyLibrarySearchHistoryFilterClickLog.EventRef.MY_LIBRARY_TAB
                    else -> null
                },
                bookmarkFolderId = (recipeFilter as? MyLibraryFilter.ObvoZo)?.id?.value
            )
        )
    }

    /**
     * The keyword is forwarded as is. The ref covers only the three tab values, and anything else
     * leaves it null.
     */
    fun logSearchHistoryClick(keyword: String, findMethod: LegacyFindMethod?) {
        analytics.log(
            com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibrarySearchHistoryClickLog(
                keyword = keyword,
                ref = when (findMethod) {
                    LegacyFindMethod.MYLIBRARY_RENEWAL_TAB -> MyLibrarySearchHistoryClickLog.EventRef.MY_LIBRARY_RENEWAL_TAB
                    LegacyFindMethod.SEARCH_TAB -> MyLibrarySearchHistoryClickLog.EventRef.SEARCH_TAB
                    LegacyFindMethod.MYLIBRARY_TAB -> MyLibrarySearchHistoryClickLog.EventRef.MY_LIBRARY_TAB
                    else -> null
                }
            )
        )
    }

    /**
     * Uses the same three-value ref mapping as logSearchHistoryClick, but builds the remove-item
     * log.
     */
    fun logSearchHistoryRemoveItemClick(keyword: String, findMethod: LegacyFindMethod?) {
        analytics.log(
            com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibrarySearchHistoryRemoveItemLog(
                keyword = keyword,
                ref = when (findMethod) {
                    LegacyFindMethod.MYLIBRARY_RENEWAL_TAB -> MyLibrarySearchHistoryRemoveItemLog.EventRef.MY_LIBRARY_RENEWAL_TAB
                    LegacyFindMethod.SEARCH_TAB -> MyLibrarySearchHistoryRemoveItemLog.EventRef.SEARCH_TAB
                    LegacyFindMethod.MYLIBRARY_TAB -> MyLibrarySearchHistoryRemoveItemLog.EventRef.MY_LIBRARY_TAB
                    else -> null
                }
            )
        )
    }

    /**
     * keywordHistoryList is forwarded without any check, so an empty list is sent as an empty
     * list.
     */
    fun logSearchHistoryShow(keyword: String, keywordHistoryList: List<String>, findMethod: LegacyFindMethod?) {
        analytics.log(
            com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibrarySearchHistoryShowLog(
                keyword = keyword,
                ref = when (findMethod) {
                    LegacyFindMethod.MYLIBRARY_RENEWAL_TAB -> MyLibrarySearchHistoryShowLog.EventRef.MY_LIBRARY_RENEWAL_TAB
                    LegacyFindMethod.SEARCH_TAB -> MyLibrarySearchHistoryShowLog.EventRef.SEARCH_TAB
                    LegacyFindMethod.MYLIBRARY_TAB -> MyLibrarySearchHistoryShowLog.EventRef.MY_LIBRARY_TAB
                    else -> null
                },
                keywordHistoryList = keywordHistoryList
            )
        )
    }

    /**
     * Fixed to the search-history ref. logViewAllObvoZoClick derives its ref from
     * findMethod instead.
     */
    fun logViewAllObvoZoClickFromSearchHistory() {
        analytics.log(
            com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryViewAllObvoZoClickLog(
                ref = MyLibraryViewAllObvoZoClickLog.EventRef.MYLIBRARY_SEARCH_HISTORY
            )
        )
    }

    /**
     * Uses the same three-value ref mapping as logVisit. A MYLIBRARY_SEARCH_RESULT findMethod
     * gives a null ref.
     */
    fun logSearchClick(keyword: String, findMethod: LegacyFindMethod?) {
        analytics.log(
            com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibrarySearchClickLog(
                keyword = keyword,
                ref = when (findMethod) {
                    LegacyFindMethod.MYLIBRARY_RENEWAL_TAB -> MyLibrarySearchClickLog.EventRef.MY_LIBRARY_RENEWAL_TAB
                    LegacyFindMethod.SEARCH_TAB -> MyLibrarySearchClickLog.EventRef.SEARCH_TAB
                    LegacyFindMethod.MYLIBRARY_TAB -> MyLibrarySearchClickLog.EventRef.MY_LIBRARY_TAB
                    else -> null
                }
            )
        )
    }

    /**
     * Builds the event through MylibraryLog.sortClick, whose ref has no null case. Every
     * findMethod other than the two library tabs, null and MYLIBRARY_SEARCH_RESULT included, is
     * logged as SEARCH_TAB. LAST_VIEWED is sent as the MOST_VIEWED order.
     */
    fun logSortClick(keyword: String, recipeSorting: MyLibraryRecipeSorting, findMethod: LegacyFindMethod?) {
        analytics.log(
            MylibraryLog.sortClick(
                keyword,
                order = when (recipeSorting) {
                    MyLibraryRecipeSorting.LAST_VIEWED -> com.torvera.mobile.kmp.MylibraryLog.SortClick.Order.MOST_VIEWED
                    MyLibraryRecipeSorting.NEWEST -> com.torvera.mobile.kmp.MylibraryLog.SortClick.Order.NEWEST
                },
                ref = when (findMethod) {
                    LegacyFindMethod.MYLIBRARY_RENEWAL_TAB -> com.torvera.mobile.kmp.MylibraryLog.SortClick.Ref.MYLIBRARY_RENEWAL_TAB
                    LegacyFindMethod.MYLIBRARY_TAB -> com.torvera.mobile.kmp.MylibraryLog.SortClick.Ref.MYLIBRARY_TAB
                    else -> com.torvera.mobile.kmp.MylibraryLog.SortClick.Ref.SEARCH_TAB
                }
            )
        )
    }

    /**
     * Three findMethod values map to refs here, and any other value sends a null ref.
     */
    fun logViewAllObvoZoClick(findMethod: LegacyFindMethod?) {
        analytics.log(
            com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryViewAllObvoZoClickLog(
                ref = when (findMethod) {
                    // A MYLIBRARY_SEARCH_RESULT findMethod falls to the null branch here.
                    // Search-history clicks go through
                    // logViewAllObvoZoClickFromSearchHistory.
                    LegacyFindMethod.MYLIBRARY_RENEWAL_TAB -> MyLibraryViewAllObvoZoClickLog.EventRef.MYLIBRARY_RENEWAL_TAB
                    LegacyFindMethod.SEARCH_TAB -> MyLibraryViewAllObvoZoClickLog.EventRef.SEARCH_TAB
                    LegacyFindMethod.MYLIBRARY_TAB -> MyLibraryViewAllObvoZoClickLog.EventRef.MYLIBRARY_TAB
                    else -> null
                }
            )
        )
    }
}
