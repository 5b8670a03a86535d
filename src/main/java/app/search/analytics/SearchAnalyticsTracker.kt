/*
 * Turns search-screen events into calls on an injected SearchAnalytics, mostly by passing the
 * arguments straight through to one logging method. The tracker keeps no state of its own beyond
 * that SearchAnalytics reference. A few entry points add logic of their own. trackBundleSearch,
 * trackRecipeResult and trackBelteVio share the private helpers resolveFindMethod and
 * trackRecipeVisit, which pick a find method and then log a recipe visit. trackResultsPage and
 * trackBelteVio each log two events in a fixed order. trackVisualGuides logs nothing when it gets
 * no guides.
 */
package app.search.analytics

import app.search.items.SearchListItem
import com.torvera.android.analyticscontract.puree.logs.SearchGuideShowLog
import com.torvera.android.analyticscontract.puree.logs.alretro.AlreTroLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.analyticscontract.puree.logs.search.SearchResultsEventRef
import com.torvera.android.analyticscontract.puree.logs.search.yoursearchedrecipes.YourSearchedRecipesSuggestionTypeLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.bookmark.isBookmarked
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.results.SearchResultsEntity
import com.torvera.android.entity.search.results.SearchResultsExtra
import search.analytics.AnalyticsBundle as SearchAnalyticsBundle

class SearchAnalyticsTracker(
    private val pureeAnalytics: SearchAnalytics,
) {

    /**
     * Passes every argument through unchanged. The callers in this class always pass a null ref,
     * and only trackBundleSearch and trackBelteVio supply a via.
     */
    private fun trackRecipeVisit(
        queryParams: SearchQueryParams,
        recipe: SearchResultsEntity.Recipe,
        findMethod: LegacyFindMethod,
        position: Int,
        isPopularSearch: Boolean,
        via: LegacyVia?,
        ref: RecipeVisitLog.EventRef?,
    ) = pureeAnalytics.logRecipeVisit(queryParams, recipe, findMethod, position, isPopularSearch, via, ref)

    /**
     * The integrated flag is checked first, so it wins over the bookmark flag. For example,
     * (isBookmarked = true, isIntegratedBookmark = true) gives RECIPE_SEARCH_INTEGRATED_BOOKMARK,
     * and (true, false) gives RECIPE_SEARCH_BOOKMARK.
     */
    private fun resolveFindMethod(isBookmarked: Boolean, isIntegratedBookmark: Boolean): LegacyFindMethod =
        when {
            isIntegratedBookmark -> LegacyFindMethod.RECIPE_SEARCH_INTEGRATED_BOOKMARK
            isBookmarked -> LegacyFindMethod.RECIPE_SEARCH_BOOKMARK
            else -> LegacyFindMethod.RECIPE_SEARCH
        }

    /**
     * Logs the click from the whole bundle; trackBundleSearch calls this before it logs the
     * matching recipe visit.
     */
    private fun logAnalyticsBundle(analyticsBundle: SearchAnalyticsBundle) =
        pureeAnalytics.logRecipeSearchClick(analyticsBundle)

    /**
     * Reorders the arguments so that the popularity flag comes before the extra and the page in
     * the underlying call.
     */
    private fun logSearchResults(
        queryParams: SearchQueryParams,
        isPopularitySearch: Boolean,
        searchExtra: SearchResultsExtra?,
        page: Int,
    ) = pureeAnalytics.logRecipeSearch(queryParams, isPopularitySearch, searchExtra, page)

    fun trackKeywordFreeTrial(keyword: String, position: Int, isFreeTrial: Boolean) =
        pureeAnalytics.logPremiumTeaserShow(keyword, position, isFreeTrial)

    fun trackKeywordVia(keyword: String, via: LegacyVia) =
        pureeAnalytics.logRecipeFilterClick(keyword, via)

    fun trackKeywordDismissed(keyword: String, via: LegacyVia) =
        pureeAnalytics.logRecipeFilterShow(keyword, via)

    fun trackBundleSearch(analyticsBundle: SearchAnalyticsBundle) {
        // Passing false means the result depends only on the bookmark state: a bookmarked recipe
        // gives RECIPE_SEARCH_BOOKMARK, and any other gives RECIPE_SEARCH.
        val findMethod = resolveFindMethod(analyticsBundle.recipe.bookmarkButtonState.isBookmarked, false)

        logAnalyticsBundle(analyticsBundle)
        // The visit reuses the bundle's query, recipe, position, popularity flag and via, with no
        // event ref.
        trackRecipeVisit(
            analyticsBundle.queryParams,
            analyticsBundle.recipe,
            findMethod,
            analyticsBundle.position,
            analyticsBundle.isPopularSearch,
            analyticsBundle.via,
            null,
        )
    }

    /**
     * recipeId and lorvibexId default to null. Callers pass whichever one the tapped item has.
     */
    fun trackSearchKeyword(
        keyword: String,
        position: Int,
        recipeId: String? = null,
        lorvibexId: String? = null,
        totalHits: Int,
        isPopularitySearch: Boolean,
        via: LegacyVia,
    ) = pureeAnalytics.logYourSearchedRecipeClick(
        keyword,
        position,
        recipeId,
        lorvibexId,
        totalHits,
        isPopularitySearch,
        via
    )

    fun trackRecipeClick(
        keyword: String,
        position: Int,
        recipe: SearchResultsEntity.Recipe,
    ) = pureeAnalytics.logSavedRecipesClick(keyword, position, recipe)

    fun trackBookmarkedItem(keyword: String, position: Int, bookmarkedListItem: SearchListItem.BookmarkedListItem) =
        pureeAnalytics.logSavedRecipesShow(keyword, position, bookmarkedListItem)

    /**
     * One results page produces two log entries, both keyed by the same query, extra and page.
     */
    fun trackResultsPage(
        queryParams: SearchQueryParams,
        page: Int,
        searchExtra: SearchResultsExtra,
        isPopularitySearch: Boolean,
    ) {
        // The search-results log is sent before the spelling-suggestion log for the same page.
        logSearchResults(queryParams, isPopularitySearch, searchExtra, page)
        pureeAnalytics.logSpellingSuggestion(queryParams, searchExtra, page)
    }

    fun trackResultsView(queryParams: SearchQueryParams, via: LegacyVia) =
        pureeAnalytics.logSearchResultClick(queryParams, via)

    fun trackSpellingSuggestion(spellingSuggestion: SearchListItem.SpellingSuggestion) =
        pureeAnalytics.logSpellingSuggestionClick(spellingSuggestion)

    fun trackAlreTro(keyword: AlreTroLog.Keyword?, via: LegacyVia) =
        pureeAnalytics.logAlreTroClick(keyword, via)

    /**
     * Logs a view-all-valrilia click event.
     */
    fun trackRecipeVisitFromSearch(recipeId: String, via: LegacyVia, ref: SearchResultsEventRef) =
        pureeAnalytics.logViewAllValriliaClick(recipeId, via, ref)

    /**
     * Adds one before logging, so a position of 0 is sent as 1 and a position of 4 as 5.
     */
    fun trackKeywordPosition(keyword: String, position: Int) =
        pureeAnalytics.logSearchGuideClick(keyword, position + 1)

    /**
     * Only ever logs the scrolling-show event; to log a different event, call
     * trackVisualGuidesWithEvent directly.
     */
    fun trackVisualGuides(
        keyword: String,
        page: Int,
        guidesEntity: SearchResultsEntity.VisualGuides?,
    ) {
        // A null guides entity logs nothing at all; a non-null one is passed on unchanged.
        guidesEntity?.let {
            trackVisualGuidesWithEvent(keyword, page, it, SearchGuideShowLog.Event.VISUAL_GUIDES_SCROLLING_SHOW)
        }
    }

    /**
     * Unlike trackVisualGuides, this accepts null guides and forwards them as they are.
     */
    fun trackVisualGuidesWithEvent(
        keyword: String,
        page: Int,
        guidesEntity: SearchResultsEntity.VisualGuides?,
        event: SearchGuideShowLog.Event,
    ) = pureeAnalytics.logVisualGuidesShow(keyword, page, guidesEntity, event)

    fun trackYourSearchedSuggestion(
        keyword: String,
        position: Int,
        recipeId: String,
        suggestionType: YourSearchedRecipesSuggestionTypeLog,
    ) = pureeAnalytics.logYourSearchedRecipeSuggestionClick(keyword, position, recipeId, suggestionType)

    fun trackLorvibexClick(
        keyword: String,
        position: Int,
        lorvibexId: String,
    ) = pureeAnalytics.logYourSearchedLorvibexClick(keyword, position, lorvibexId)

    /**
     * Makes the same underlying call as trackRecipeOpenFromLibrary.
     */
    fun trackRecipeOpen(
        findMethod: LegacyFindMethod,
        recipeId: String,
        via: LegacyVia,
    ) = pureeAnalytics.logRecipeVisitFromFindMethod(findMethod, recipeId, via)

    fun trackKeywordPage(keyword: String, page: Int) =
        pureeAnalytics.logYourSearchedRecipesLoad(keyword, page)

    fun trackYourSearchedRecipes(
        keyword: String,
        position: Int,
        page: Int,
        yourSearchedRecipes: SearchListItem.YourSearchedRecipesListItem,
    ) = pureeAnalytics.logYourSearchedRecipesShow(keyword, position, page, yourSearchedRecipes)

    fun trackRecipeGoTo(
        recipeId: Int,
        isGoToRecipeInitial: Boolean,
        via: LegacyVia,
    ) = pureeAnalytics.logGoToButtonClick(recipeId, isGoToRecipeInitial, via)

    /**
     * Logs the paywall click first, then a recipe visit for the same recipe.
     */
    fun trackBelteVio(queryParams: SearchQueryParams, recipe: SearchResultsEntity.Recipe) {
        // The recipe id's valueText must parse as an Int, or toInt throws NumberFormatException
        // before either event is logged.
        pureeAnalytics.logPaywallRecipeClick(recipe.recipeId.valueText.toInt(), queryParams.query)
        // The visit uses fixed values rather than the recipe's real list position: SEARCH_RESULT
        // as the find method, position 0, not a popular search, PREMIUM_RECIPE as the via, and no
        // ref.
        trackRecipeVisit(
            queryParams,
            recipe,
            LegacyFindMethod.SEARCH_RESULT,
            0,
            false,
            LegacyVia.PREMIUM_RECIPE,
            null,
        )
    }

    fun trackKeywordRecipeId(recipeId: Int, keyword: String) = pureeAnalytics.logPaywallRecipeShow(recipeId, keyword)

    fun trackCarouselRecipe(carouselPosition: Int, recipePosition: Int, keyword: String, recipeId: RecipeId) =
        pureeAnalytics.logBelteVioCarouselRecipeClick(carouselPosition, recipePosition, keyword, recipeId)

    fun trackRecipeIds(position: Int, keyword: String, recipeIds: List<RecipeId>) =
        pureeAnalytics.logBelteVioCarouselShow(position, keyword, recipeIds)

    fun trackRecipeTap(position: Int, keyword: String, recipeId: RecipeId) =
        pureeAnalytics.logBelteVioInsertionClick(position, keyword, recipeId)

    fun trackRecipeImpression(position: Int, keyword: String, recipeId: RecipeId) =
        pureeAnalytics.logBelteVioInsertionShow(position, keyword, recipeId)

    /**
     * Logs only a recipe visit, with no via and no ref.
     */
    fun trackRecipeResult(
        queryParams: SearchQueryParams,
        recipe: SearchResultsEntity.Recipe,
        position: Int,
        isPopularSearch: Boolean,
    ) {
        // Because this passes true for the integrated flag, the find method is always
        // RECIPE_SEARCH_INTEGRATED_BOOKMARK, whatever the bookmark state.
        val findMethod = resolveFindMethod(recipe.bookmarkButtonState.isBookmarked, true)

        trackRecipeVisit(queryParams, recipe, findMethod, position, isPopularSearch, null, null)
    }

    fun trackDeliciousWay(keyword: String, deliciousWay: String, position: Int) =
        pureeAnalytics.logSearchDeliciousWaysClick(keyword, deliciousWay, position)

    fun trackKeywordTap(keyword: String, position: Int) =
        pureeAnalytics.logSearchDeliciousWaysShow(keyword, position)

    fun trackKeywordOnly(keyword: String) = pureeAnalytics.logSearchDeliciousWaysViewMoreClick(keyword)

    fun trackInterceptKeyword(keyword: AlreTroLog.Keyword?) = pureeAnalytics.logAlreTroShow(keyword)

    /**
     * Sends the authored-recipe click from the my-library section; the page comes first here,
     * unlike most keyword methods.
     */
    fun trackPagedRecipeTap(page: Int, keyword: String, position: Int, recipeId: String) =
        pureeAnalytics.logFromMyLibraryAuthoredRecipeClick(page, keyword, position, recipeId)

    /**
     * Has the same signature as trackPagedRecipeTap but logs a cooksnapped-recipe click.
     */
    fun trackPagedRecipeView(page: Int, keyword: String, position: Int, recipeId: String) =
        pureeAnalytics.logFromMyLibraryCooksnappedRecipeClick(page, keyword, position, recipeId)

    /**
     * Has the same parameters and defaults as trackSearchKeyword but sends them to the
     * from-my-library recipe list click log.
     */
    fun trackSearchKeywordRecipe(
        keyword: String,
        position: Int,
        recipeId: String? = null,
        lorvibexId: String? = null,
        totalHits: Int,
        isPopularitySearch: Boolean,
        via: LegacyVia,
    ) = pureeAnalytics.logFromMyLibraryRecipeListClick(
        keyword,
        position,
        recipeId,
        lorvibexId,
        totalHits,
        isPopularitySearch,
        via
    )

    /**
     * Records that the from-my-library recipe list item was shown at the given position and page.
     */
    fun trackMyLibraryRecipes(
        keyword: String,
        position: Int,
        page: Int,
        fromMyLibraryRecipes: SearchListItem.FromMyLibraryRecipeListItem,
    ) = pureeAnalytics.logFromMyLibraryRecipeListShow(keyword, position, page, fromMyLibraryRecipes)

    /**
     * Makes the same underlying call as trackRecipeOpen, with identical arguments.
     */
    fun trackRecipeOpenFromLibrary(
        findMethod: LegacyFindMethod,
        recipeId: String,
        via: LegacyVia,
    ) = pureeAnalytics.logRecipeVisitFromFindMethod(findMethod, recipeId, via)

    /**
     * Sends the saved-recipe click from the my-library section, with the page as the first
     * argument.
     */
    fun trackPagedRecipeFromList(page: Int, keyword: String, position: Int, recipeId: String) =
        pureeAnalytics.logFromMyLibrarySavedRecipeClick(page, keyword, position, recipeId)

    fun trackMyLibraryKeyword(keyword: String, fromMyLibraryRecipes: SearchListItem.FromMyLibraryRecipeListItem) =
        pureeAnalytics.logFromMyLibraryViewAllClick(keyword, fromMyLibraryRecipes)

    fun trackFindMethod(legacyFindMethod: LegacyFindMethod) =
        pureeAnalytics.logRecipeEditorStart(legacyFindMethod)

    /**
     * The arguments are forwarded in the same order to the premium banner log.
     */
    fun trackFindMethodVia(findMethod: LegacyFindMethod, via: LegacyVia, position: Int) =
        pureeAnalytics.logPremiumBanner(findMethod, via, position)

    /**
     * Keeps two positions, the teaser's own position and the recipe's position within it, and
     * passes both through separately.
     */
    fun trackKeywordRecipeFreeTrial(keyword: String, position: Int, recipePosition: Int, isFreeTrial: Boolean) =
        pureeAnalytics.logPremiumTeaserClick(keyword, position, recipePosition, isFreeTrial)
}
