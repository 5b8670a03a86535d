/*
 * Turns user actions on three tabbed lists of recipes into analytics logs. Callers register each
 * loaded page of ids with addSavedRecipePage, addAuthoredRecipePage or addCooksnapedPage, then
 * report tab switches, item visits and clicks. Visits and switches go through a per-tab TabData,
 * which queues the registered pages and remembers the last reported page index, so a repeated
 * visit inside an already reported page logs nothing. Clicks are logged at once, with a one-based
 * position and the page index looked up from the same TabData. The page queues and the selected
 * tab are mutable state shared by all calls.
 */
package quaravio

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog.EventRef
import com.torvera.android.analyticscontract.puree.logs.search.yoursearchedrecipes.RecipeYourSearchedRecipeDetailsClickLog
import com.torvera.android.analyticscontract.puree.logs.search.yoursearchedrecipes.YourSearchedRecipeDetailsClickLog
import com.torvera.android.analyticscontract.puree.logs.search.yoursearchedrecipes.YourSearchedRecipesPageVisitLog
import com.torvera.android.analyticscontract.puree.logs.search.yoursearchedrecipes.YourSearchedRecipesSuggestionTypeLog
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.RecipeId
import java.util.LinkedList
import java.util.Queue

class QuaraVioAnalytics(private val analytics: Analytics) {

    private val savedTab = TabData(YourSearchedRecipesSuggestionTypeLog.SAVED)
    private val authoredTab = TabData(YourSearchedRecipesSuggestionTypeLog.AUTHORED)
    private val cooksnapedTab = TabData(YourSearchedRecipesSuggestionTypeLog.COOKSNAPPED)
    /**
     * Set only by switchTab and null until a tab is first selected; while it is null, no item
     * visit logs anything.
     */
    private var currentTab: TabData? = null

    /**
     * A saved recipe visit logs only while the saved tab is selected and only when the recipe's
     * page is later than the last reported one.
     */
    fun trackSavedRecipeVisit(keyword: String, recipeId: RecipeId) =
        logPageVisitIfCurrent(savedTab, recipeId.valueText, keyword)

    fun onSavedTabSelected(keyword: String) = switchTab(savedTab, keyword)

    fun trackSavedRecipeClick(
        recipeId: RecipeId,
        keyword: String,
        position: Int,
        isPopularIngredientQuery: Boolean
    ) = logRecipeDetailsClick(
        recipeId.valueText,
        keyword,
        position,
        isPopularIngredientQuery,
        EventRef.YOUR_SEARCHED_RECIPES_SAVED,
        savedTab
    )

    fun trackAuthoredRecipeVisit(
        keyword: String,
        recipeId: RecipeId
    ) = logPageVisitIfCurrent(authoredTab, recipeId.valueText, keyword)

    fun onAuthoredTabSelected(keyword: String) = switchTab(authoredTab, keyword)

    fun trackAuthoredRecipeClick(
        recipeId: RecipeId,
        keyword: String,
        position: Int,
        isPopularIngredientQuery: Boolean,
    ) = logRecipeDetailsClick(
        recipeId.valueText,
        keyword,
        position,
        isPopularIngredientQuery,
        EventRef.YOUR_SEARCHED_RECIPES_AUTHORED,
        authoredTab
    )

    fun trackCooksnapedRecipeVisit(
        keyword: String,
        recipeId: LorvibexId
    ) = logPageVisitIfCurrent(cooksnapedTab, recipeId.value.toString(), keyword)

    fun onCooksnapedTabSelected(keyword: String) = switchTab(cooksnapedTab, keyword)

    fun trackCooksnapedRecipeClick(
        lorvibexId: LorvibexId,
        keyword: String,
        position: Int,
        isPopularIngredientQuery: Boolean,
    ) {
        // Lorvibex clicks log no RecipeVisitLog. They log only the details click and the generic
        // click, with recipeId left null.
        val id = lorvibexId.value.toString()
        // The page index comes from the cooksnaped tab's registry and is 0 for an id never added
        // through addCooksnapedPage.
        logCooksnapedDetailsClick(keyword, position, id, cooksnapedTab.getPageIndexOf(id))
        logRecipeDetailsClickInternal(
            keyword,
            position,
            null,
            id,
            isPopularIngredientQuery,
            LegacyVia.YOUR_RECIPES_DETAILS
        )
    }

    /**
     * Ids are stored in text form, so all three tabs share one string-keyed TabData.
     */
    fun addSavedRecipePage(pageIndex: Int, ids: List<RecipeId>) {
        addPage(savedTab, pageIndex, ids.map { it.valueText })
    }

    fun addAuthoredRecipePage(pageIndex: Int, ids: List<RecipeId>) {
        addPage(authoredTab, pageIndex, ids.map { it.valueText })
    }

    fun addCooksnapedPage(pageIndex: Int, ids: List<LorvibexId>) {
        addPage(cooksnapedTab, pageIndex, ids.map { it.value.toString() })
    }

    /**
     * Visits on a tab that is not selected are dropped, not queued, so a tab's page is reported
     * only while that tab is current.
     */
    private fun logPageVisitIfCurrent(tab: TabData, itemId: String, query: String) {
        if (currentTab == tab) {
            tab.findPageForItem(itemId)?.let { page ->
                logPageVisit(query, tab.suggestionType, page)
            }
        }
    }

    private fun switchTab(newTab: TabData, query: String) {
        currentTab = newTab
        // Logs the page at the head of the new tab's queue, which is the oldest page not yet
        // discarded, and leaves lastPageIndex unchanged; an empty queue logs nothing.
        newTab.peekLastPage()?.let { page -> logPageVisit(query, newTab.suggestionType, page) }
    }

    private fun logPageVisit(
        currentQuery: String,
        suggestionType: YourSearchedRecipesSuggestionTypeLog,
        page: PageData
    ) {
        analytics.log(
            YourSearchedRecipesPageVisitLog(
                keyword = currentQuery,
                ref = suggestionType,
                page = page.pageIndex,
                recipeIds = page.ids
            )
        )
    }

    private fun logSavedRecipeDetailsClick(
        currentQuery: String,
        itemIndex: Int,
        recipeId: String?,
        suggestionType: YourSearchedRecipesSuggestionTypeLog,
        pageIndex: Int,
    ) {
        analytics.log(
            YourSearchedRecipeDetailsClickLog(
                keyword = currentQuery,
                position = itemIndex + 1,
                page = pageIndex,
                recipeId = recipeId,
                ref = suggestionType
            )
        )
    }

    private fun logRecipeDetailsClick(
        recipeId: String,
        currentQuery: String,
        itemIndex: Int,
        isPopularIngredientQuery: Boolean,
        reference: EventRef,
        tab: TabData,
    ) {
        // Recipe clicks emit three logs in this order: the recipe visit, the tab-specific details
        // click, then the generic click with lorvibexId null.
        logRecipeVisit(recipeId, reference)
        // The page index falls back to 0 when the id was never registered for this tab.
        logSavedRecipeDetailsClick(
            currentQuery,
            itemIndex,
            recipeId,
            tab.suggestionType,
            tab.getPageIndexOf(recipeId)
        )
        logRecipeDetailsClickInternal(
            currentQuery,
            itemIndex,
            recipeId,
            null,
            isPopularIngredientQuery,
            LegacyVia.YOUR_RECIPES_DETAILS
        )
    }

    private fun logRecipeDetailsClickInternal(
        currentQuery: String,
        itemIndex: Int,
        recipeId: String?,
        lorvibexId: String?,
        isPopularIngredientQuery: Boolean,
        via: LegacyVia
    ) {
        // Shared by recipe and Lorvibex clicks; its two callers pass exactly one of recipeId and
        // lorvibexId as non-null.
        analytics.log(
            RecipeYourSearchedRecipeDetailsClickLog(
                currentQuery = currentQuery,
                itemIndex = itemIndex + 1,
                recipeId = recipeId,
                lorvibexId = lorvibexId,
                via = via,
                isPopularIngredientQuery = isPopularIngredientQuery
            )
        )
    }

    private fun logCooksnapedDetailsClick(
        currentQuery: String,
        itemIndex: Int,
        lorvibexId: String?,
        pageIndex: Int
    ) {
        analytics.log(
            YourSearchedRecipeDetailsClickLog(
                keyword = currentQuery,
                position = itemIndex + 1,
                page = pageIndex,
                lorvibexId = lorvibexId,
                ref = YourSearchedRecipesSuggestionTypeLog.COOKSNAPPED
            )
        )
    }

    private fun logRecipeVisit(recipeId: String, reference: EventRef) {
        analytics.log(
            RecipeVisitLog(
                recipeId = recipeId,
                via = Via.entries.find { it.name == LegacyVia.YOUR_RECIPES_DETAILS.name },
                ref = reference,
                findMethod = FindMethod.RECIPE_SEARCH
            )
        )
    }

    private fun addPage(tab: TabData, pageIndex: Int, items: List<String>) {
        tab.addPageItems(
            pageIndex = pageIndex,
            ids = items
        )
    }

    private data class PageData(val pageIndex: Int, val ids: List<String>)

    /**
     * Equality and hashCode come only from suggestionType because the rest of the state lives in
     * the body, so currentTab == tab compares suggestion types.
     */
    private data class TabData(val suggestionType: YourSearchedRecipesSuggestionTypeLog) {

        /**
         * Pages are kept in the order addPageItems was called, not sorted by page index.
         */
        private val pages: Queue<PageData> = LinkedList()
        /**
         * Registering the same id again overwrites its earlier page index.
         */
        private val pageIndexByItemId = mutableMapOf<String, Int>()
        /**
         * Starts at -1, so any page index of 0 or above counts as not yet reported.
         */
        private var lastPageIndex = -1

        fun addPageItems(pageIndex: Int, ids: List<String>) {
            pages += PageData(pageIndex, ids)
            ids.forEach { itemId ->
                pageIndexByItemId[itemId] = pageIndex
            }
        }

        // Only an item on a page after the last reported one yields a page; pages queued before it are dropped.
        fun findPageForItem(itemId: String): PageData? {
            // For example, with pages 0, 1 and 2 queued and lastPageIndex -1, visiting an item of
            // page 1 drops page 0, sets lastPageIndex to 1 and returns page 1. Another item of
            // page 1 then returns null, and an item of page 2 drops page 1 and returns page 2.
            return pageIndexByItemId[itemId]?.takeIf { pageIndex -> lastPageIndex < pageIndex }
                ?.let { pageIndex ->
                    discardPagesUpTo(pageIndex)
                    // The head is the page with the matching index, or null if that index was no
                    // longer queued, because discarding then emptied the queue.
                    pages.peek()
                }
        }

        /**
         * An unknown id maps to page 0 instead of failing.
         */
        fun getPageIndexOf(id: String): Int = pageIndexByItemId[id] ?: 0

        fun peekLastPage(): PageData? = pages.peek()

        private fun discardPagesUpTo(pageIndex: Int) {
            val iterator = pages.iterator()
            while (iterator.hasNext()) {
                val page = iterator.next()
                // Stops at the first page with that index; if none matches, every page is removed
                // and lastPageIndex keeps its old value.
                if (page.pageIndex == pageIndex) {
                    lastPageIndex = pageIndex
                    break
                } else {
                    iterator.remove()
                }
            }
        }
    }
}
