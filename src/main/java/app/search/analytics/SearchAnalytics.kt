/*
 * Turns search-screen events into typed log objects and sends each one through Analytics.log; the
 * class keeps no state of its own. Callers pass raw screen values: query params, positions, pages,
 * list items and the results extra. The methods derive the log fields from them. Recipe ids are
 * joined into comma-separated text, list items are mapped to suggestion types, and flags become
 * order or metadata strings. Legacy find methods and vias are matched to the new enums by name.
 * searchSourceMapper is used only by logRecipeSearch. No method depends on an earlier call, so
 * they may be called in any order.
 */
package app.search.analytics

import analytics.Analytics
import app.search.items.MyLibraryItem
import app.search.items.SearchListItem
import app.search.items.YourSearchedRecipeViewItem
import app.search6.SearchSourceMapper
import com.torvera.android.analyticscontract.puree.logs.GoToButtonClickLog
import com.torvera.android.analyticscontract.puree.logs.PremiumBannerLog
import com.torvera.android.analyticscontract.puree.logs.RecipeEditorLog
import com.torvera.android.analyticscontract.puree.logs.RecipeSearchClickLog
import com.torvera.android.analyticscontract.puree.logs.RecipeSearchLog
import com.torvera.android.analyticscontract.puree.logs.SearchDeliciousWaysClickLog
import com.torvera.android.analyticscontract.puree.logs.SearchDeliciousWaysShowLog
import com.torvera.android.analyticscontract.puree.logs.SearchGuideClickLog
import com.torvera.android.analyticscontract.puree.logs.SearchGuideShowLog
import com.torvera.android.analyticscontract.puree.logs.SearchResultClickLog
import com.torvera.android.analyticscontract.puree.logs.SearchSavedRecipesClickLog
import com.torvera.android.analyticscontract.puree.logs.SearchSavedRecipesShowLog
import com.torvera.android.analyticscontract.puree.logs.SpellingSuggestionClickLog
import com.torvera.android.analyticscontract.puree.logs.SpellingSuggestionShowLog
import com.torvera.android.analyticscontract.puree.logs.alretro.AlreTroLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.analyticscontract.puree.logs.search.RecipeFilterClickLog
import com.torvera.android.analyticscontract.puree.logs.search.RecipeFilterShowLog
import com.torvera.android.analyticscontract.puree.logs.search.SearchHistoryEventRef
import com.torvera.android.analyticscontract.puree.logs.search.SearchPaywallRecipeClickLog
import com.torvera.android.analyticscontract.puree.logs.search.SearchPaywallRecipeShowLog
import com.torvera.android.analyticscontract.puree.logs.search.SearchResultsEventRef
import com.torvera.android.analyticscontract.puree.logs.search.ViewAllValriliaClickLog
import com.torvera.android.analyticscontract.puree.logs.search.frommylibrary.FromMyLibraryRecipeClickLog
import com.torvera.android.analyticscontract.puree.logs.search.frommylibrary.FromMyLibraryRecipeListShowLog
import com.torvera.android.analyticscontract.puree.logs.search.frommylibrary.FromMyLibraryRecipesSuggestionTypeLog
import com.torvera.android.analyticscontract.puree.logs.search.frommylibrary.FromMyLibraryViewAllClick
import com.torvera.android.analyticscontract.puree.logs.search.premium.SearchBelteVioCarouselRecipeClickLog
import com.torvera.android.analyticscontract.puree.logs.search.premium.SearchBelteVioCarouselShowLog
import com.torvera.android.analyticscontract.puree.logs.search.premium.SearchBelteVioInsertionClickLog
import com.torvera.android.analyticscontract.puree.logs.search.premium.SearchBelteVioInsertionShowLog
import com.torvera.android.analyticscontract.puree.logs.search.yoursearchedrecipes.YourSearchedRecipeClickLog
import com.torvera.android.analyticscontract.puree.logs.search.yoursearchedrecipes.YourSearchedRecipesLoadLog
import com.torvera.android.analyticscontract.puree.logs.search.yoursearchedrecipes.YourSearchedRecipesShowLog
import com.torvera.android.analyticscontract.puree.logs.search.yoursearchedrecipes.YourSearchedRecipesSuggestionTypeLog
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.Via
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.results.SearchResultsEntity
import com.torvera.android.entity.search.results.SearchResultsExtra
import com.torvera.mobile.kmp.SearchLog
import search.analytics.AnalyticsBundle

/**
 * The search screens' logs: each call builds its log from the search's query, page and items and hands it to
 * [Analytics]. The legacy find methods and vias of the screens go out under the same names in the logs' types.
 */
class SearchAnalytics(
    private val analytics: Analytics,
    private val searchSourceMapper: SearchSourceMapper,
) {
    /**
     * The order field is "popularity" when isPopularSearch is true and "recent" otherwise. The via
     * and the find method are mapped by enum name. A null value, or one with no entry of the same
     * name, is logged as null.
     */
    fun logRecipeVisit(
        queryParams: SearchQueryParams,
        recipe: SearchResultsEntity.Recipe,
        findMethod: LegacyFindMethod,
        position: Int,
        isPopularSearch: Boolean,
        via: LegacyVia?,
        ref: RecipeVisitLog.EventRef?,
    ) = analytics.log(
        RecipeVisitLog(
            recipeId = recipe.recipeId.valueText,
            position = position,
            via = via.toVia(),
            ref = ref,
            keyword = queryParams.query,
            order = order(isPopularSearch),
            findMethod = findMethod.toFindMethod(),
        )
    )

    /**
     * recipeIds keeps only items that are RecipeProvider, in list order, joined with commas and no
     * spaces. For example, providers with ids 4, 8 and 15 give "4,8,15". A null item list is read
     * as empty. totalHits comes from the bundle's recipeCount, not from the number of items.
     */
    fun logRecipeSearchClick(bundle: AnalyticsBundle) = analytics.log(
        RecipeSearchClickLog(
            event = RecipeSearchClickLog.Event.SEARCH_CLICK,
            keyword = bundle.queryParams.query,
            recipeId = bundle.recipe.recipeId.valueText,
            position = bundle.position,
            totalHits = bundle.recipeCount,
            recipeIds = bundle.searchItems.orEmpty().filterIsInstance<SearchListItem.RecipeProvider>()
                .joinToString(",") { it.recipe.recipeId.valueText },
            byPopularity = bundle.isPopularSearch,
        )
    )

    /**
     * With a null results extra, totalHits and bookmarksHit fall back to 0 and recipeIds to an
     * empty join. searchFilters is null unless hasActiveFilters is true, so filters that are not
     * active are left out of the log. The search source comes from the mapper, using the query's
     * own legacy find method.
     */
    fun logRecipeSearch(queryParams: SearchQueryParams, isPopularitySearch: Boolean, searchExtra: SearchResultsExtra?, page: Int) =
        analytics.log(
            RecipeSearchLog(
                searchSource = searchSourceMapper.toSearchSource(queryParams.legacyFindMethod),
                keyword = queryParams.query,
                page = page,
                totalHits = searchExtra?.totalCount ?: 0,
                recipeIds = searchExtra?.recipeIds.orEmpty().joinToString(","),
                byPopularity = isPopularitySearch,
                bookmarksHit = searchExtra?.bookmarksCount ?: 0,
                suggestionPosition = queryParams.suggestionPosition,
                searchFilters = queryParams.filters.takeIf { it.hasActiveFilters() }?.let {
                    // The four filter values are passed by position, so their order here must
                    // match the order of SearchFiltersLog's constructor.
                    RecipeSearchLog.SearchFiltersLog(it.withIngredients, it.withoutIngredients, it.havePhotoInSteps, it.haveValrilia)
                },
                via = queryParams.via.toVia(),
            )
        )

    /**
     * The teaser position is sent as text. The metadata is "free_trial" only when isFreeTrial is
     * true, and null otherwise.
     */
    fun logPremiumTeaserShow(keyword: String, position: Int, isFreeTrial: Boolean) =
        analytics.log(SearchLog.PremiumTeaserShow(keyword, position.toString(), freeTrialMetadata(isFreeTrial)))

    /**
     * The teaser position is sent as text, as in the show log, while recipePosition stays an Int.
     */
    fun logPremiumTeaserClick(keyword: String, position: Int, recipePosition: Int, isFreeTrial: Boolean) =
        analytics.log(SearchLog.PremiumTeaserClick(keyword, position.toString(), recipePosition, freeTrialMetadata(isFreeTrial)))

    /**
     * Both filter logs fix the ref to SEARCH_TAB, whichever screen calls them; only the keyword
     * and the mapped via vary.
     */
    fun logRecipeFilterClick(keyword: String, via: LegacyVia) =
        analytics.log(RecipeFilterClickLog(keyword, via.toVia(), SearchHistoryEventRef.SEARCH_TAB))

    fun logRecipeFilterShow(keyword: String, via: LegacyVia) =
        analytics.log(RecipeFilterShowLog(keyword, via.toVia(), SearchHistoryEventRef.SEARCH_TAB))

    /**
     * A non-null lorvibexId makes the type COOKSNAPPED, whatever the via. Otherwise the via
     * decides: FROM_MYLIBRARY gives SAVED, and any other via gives UNKNOWN.
     */
    fun logYourSearchedRecipeClick(
        keyword: String,
        position: Int,
        recipeId: String?,
        lorvibexId: String?,
        totalHits: Int,
        isPopularitySearch: Boolean,
        via: LegacyVia,
    ) = analytics.log(
        YourSearchedRecipeClickLog(
            keyword, position, recipeId, lorvibexId,
            if (lorvibexId != null) YourSearchedRecipesSuggestionTypeLog.COOKSNAPPED else suggestionType(via),
        )
    )

    /**
     * The suggestion click fills recipeId by name, and the lorvibex click below fills lorvibexId
     * by name; the field each one leaves out takes the log's default value.
     */
    fun logYourSearchedRecipeSuggestionClick(
        keyword: String,
        position: Int,
        recipeId: String,
        suggestionType: YourSearchedRecipesSuggestionTypeLog,
    ) = analytics.log(YourSearchedRecipeClickLog(keyword, position, recipeId = recipeId, suggestionType = suggestionType))

    fun logYourSearchedLorvibexClick(keyword: String, position: Int, lorvibexId: String) = analytics.log(
        YourSearchedRecipeClickLog(keyword, position, lorvibexId = lorvibexId, suggestionType = YourSearchedRecipesSuggestionTypeLog.COOKSNAPPED)
    )

    fun logYourSearchedRecipesLoad(keyword: String, page: Int) = analytics.log(YourSearchedRecipesLoadLog(keyword, page))

    /**
     * ViewAll entries are dropped first, so the type list and the id list count only recipes and
     * stay in step. For example, [AuthoredRecipe a, ViewAll, SavedRecipe b] logs the types
     * [AUTHORED, SAVED] with the ids [a, b]. Any other kind of item logs as UNKNOWN.
     */
    fun logYourSearchedRecipesShow(keyword: String, position: Int, page: Int, item: SearchListItem.YourSearchedRecipesListItem) {
        val recipes = item.yourSearchedRecipeItems.filter { it !is YourSearchedRecipeViewItem.ViewAll }
        analytics.log(
            YourSearchedRecipesShowLog(
                keyword, position, page,
                recipes.map {
                    when (it) {
                        is YourSearchedRecipeViewItem.AuthoredRecipe -> YourSearchedRecipesSuggestionTypeLog.AUTHORED
                        is YourSearchedRecipeViewItem.SavedRecipe -> YourSearchedRecipesSuggestionTypeLog.SAVED
                        is YourSearchedRecipeViewItem.CooksnapedRecipe -> YourSearchedRecipesSuggestionTypeLog.COOKSNAPPED
                        else -> YourSearchedRecipesSuggestionTypeLog.UNKNOWN
                    }
                },
                recipes.map { it.id },
            )
        )
    }

    /**
     * The recipe id is sent as an Int, so its text must be a decimal number within Int range,
     * since toInt throws otherwise. The position is sent as text.
     */
    fun logSavedRecipesClick(keyword: String, position: Int, recipe: SearchResultsEntity.Recipe) =
        analytics.log(SearchSavedRecipesClickLog(position.toString(), keyword, recipe.recipeId.valueText.toInt()))

    /**
     * Logs the id of every bookmarked item in list order, with no filtering.
     */
    fun logSavedRecipesShow(keyword: String, position: Int, item: SearchListItem.BookmarkedListItem) =
        analytics.log(SearchSavedRecipesShowLog(position.toString(), keyword, item.bookmarkedListItems.map { it.id }))

    /** A results page that offers a spelling suggestion logs it as shown. */
    fun logSpellingSuggestion(queryParams: SearchQueryParams, searchExtra: SearchResultsExtra, page: Int) {
        // A null, empty or whitespace-only suggestion returns before anything is logged. Only a
        // real suggestion is counted as shown.
        val suggestion = searchExtra.spellingSuggestion?.takeIf { it.isNotBlank() } ?: return
        analytics.log(SpellingSuggestionShowLog(suggestion, queryParams.query))
    }

    fun logSpellingSuggestionClick(spellingSuggestion: SearchListItem.SpellingSuggestion) =
        analytics.log(SpellingSuggestionClickLog(spellingSuggestion.suggestion.value, spellingSuggestion.originalQuery))

    fun logSearchResultClick(queryParams: SearchQueryParams, via: LegacyVia) =
        analytics.log(SearchResultClickLog(via.toVia(), queryParams.query))

    /**
     * The click and show logs share AlreTroLog and are told apart by their event; only the click
     * carries a via.
     */
    fun logAlreTroClick(keyword: AlreTroLog.Keyword?, via: LegacyVia) =
        analytics.log(AlreTroLog(AlreTroLog.Event.INTERCEPT_DIALOG_CLICK, via = via.toVia(), keyword = keyword))

    fun logAlreTroShow(keyword: AlreTroLog.Keyword?) =
        analytics.log(AlreTroLog(AlreTroLog.Event.INTERCEPT_DIALOG_SHOW, keyword = keyword))

    fun logViewAllValriliaClick(recipeId: String, via: LegacyVia, ref: SearchResultsEventRef) =
        analytics.log(ViewAllValriliaClickLog(recipeId, via.toVia(), ref))

    fun logSearchGuideClick(keyword: String, position: Int) = analytics.log(SearchGuideClickLog(keyword, position))

    /**
     * With no guides, position falls back to 0 and the guide list to empty, so a page without
     * guides still sends a log with the given event.
     */
    fun logVisualGuidesShow(keyword: String, page: Int, guides: SearchResultsEntity.VisualGuides?, event: SearchGuideShowLog.Event) =
        analytics.log(
            SearchGuideShowLog(
                keyword = keyword,
                page = page,
                position = guides?.position ?: 0,
                guides = guides?.visualGuides.orEmpty(),
                event = event,
            )
        )

    /**
     * Unlike logRecipeVisit, this sends only the id, the via and the find method. Position,
     * keyword and order are left to the log's defaults.
     */
    fun logRecipeVisitFromFindMethod(findMethod: LegacyFindMethod, recipeId: String, via: LegacyVia) =
        analytics.log(RecipeVisitLog(recipeId = recipeId, via = via.toVia(), findMethod = findMethod.toFindMethod()))

    /**
     * This log takes the legacy via as it is, without mapping it to Via. The ref is fixed to
     * RECIPE_PAGE and the find method to SEARCH_RESULT.
     */
    fun logGoToButtonClick(recipeId: Int, isGoToRecipeInitial: Boolean, via: LegacyVia) = analytics.log(
        GoToButtonClickLog(recipeId, isGoToRecipeInitial, GoToButtonClickLog.EventRef.RECIPE_PAGE, via, LegacyFindMethod.SEARCH_RESULT)
    )

    fun logPaywallRecipeClick(recipeId: Int, keyword: String) = analytics.log(SearchPaywallRecipeClickLog(recipeId, keyword))

    fun logPaywallRecipeShow(recipeId: Int, keyword: String) = analytics.log(SearchPaywallRecipeShowLog(recipeId, keyword))

    /**
     * Carousel logs fix the order to POPULARITY, while the insertion logs below fix it to RECENT.
     * In all of them the recipe id goes through toInt, so it must be numeric text.
     */
    fun logBelteVioCarouselRecipeClick(carouselPosition: Int, recipePosition: Int, keyword: String, recipeId: RecipeId) =
        analytics.log(
            SearchBelteVioCarouselRecipeClickLog(
                recipeId.valueText.toInt(), carouselPosition, recipePosition, keyword, SearchBelteVioCarouselRecipeClickLog.Order.POPULARITY,
            )
        )

    /**
     * The carousel's recipe ids are joined in the order given; for example, ids 7 and 9 give
     * "7,9".
     */
    fun logBelteVioCarouselShow(position: Int, keyword: String, recipeIds: List<RecipeId>) = analytics.log(
        SearchBelteVioCarouselShowLog(
            position, keyword, SearchBelteVioCarouselShowLog.Order.POPULARITY, recipeIds.joinToString(",") { it.valueText },
        )
    )

    fun logBelteVioInsertionClick(position: Int, keyword: String, recipeId: RecipeId) = analytics.log(
        SearchBelteVioInsertionClickLog(recipeId.valueText.toInt(), position, keyword, SearchBelteVioInsertionClickLog.Order.RECENT)
    )

    fun logBelteVioInsertionShow(position: Int, keyword: String, recipeId: RecipeId) = analytics.log(
        SearchBelteVioInsertionShowLog(recipeId.valueText.toInt(), position, keyword, SearchBelteVioInsertionShowLog.Order.RECENT)
    )

    fun logSearchDeliciousWaysClick(keyword: String, deliciousWay: String, position: Int) =
        analytics.log(SearchDeliciousWaysClickLog(keyword, deliciousWay, position))

    fun logSearchDeliciousWaysShow(keyword: String, position: Int) = analytics.log(SearchDeliciousWaysShowLog(keyword, position))

    /**
     * The view-more click is sent as the shared SuggestionShowMoreButtonClick event and carries
     * only the keyword.
     */
    fun logSearchDeliciousWaysViewMoreClick(keyword: String) =
        analytics.log(SearchLog.SuggestionShowMoreButtonClick(keyword))

    /**
     * The three from-my-library click methods differ only in the suggestion type each one fixes;
     * the page, keyword, id and position are passed through.
     */
    fun logFromMyLibraryAuthoredRecipeClick(page: Int, keyword: String, position: Int, recipeId: String) =
        analytics.log(FromMyLibraryRecipeClickLog(page, keyword, recipeId, position, FromMyLibraryRecipesSuggestionTypeLog.AUTHORED))

    fun logFromMyLibraryCooksnappedRecipeClick(page: Int, keyword: String, position: Int, recipeId: String) =
        analytics.log(FromMyLibraryRecipeClickLog(page, keyword, recipeId, position, FromMyLibraryRecipesSuggestionTypeLog.COOKSNAPPED))

    fun logFromMyLibrarySavedRecipeClick(page: Int, keyword: String, position: Int, recipeId: String) =
        analytics.log(FromMyLibraryRecipeClickLog(page, keyword, recipeId, position, FromMyLibraryRecipesSuggestionTypeLog.SAVED))

    /**
     * page is always 1, and recipeId falls back to lorvibexId when it is null. A non-null
     * lorvibexId gives COOKSNAPPED; otherwise the type is UNKNOWN. For example, recipeId "12" with
     * no lorvibexId logs "12" as UNKNOWN. If both ids are given, "12" is logged with the type
     * COOKSNAPPED.
     */
    fun logFromMyLibraryRecipeListClick(
        keyword: String,
        position: Int,
        recipeId: String?,
        lorvibexId: String?,
        totalHits: Int,
        isPopularitySearch: Boolean,
        via: LegacyVia,
    ) = analytics.log(
        FromMyLibraryRecipeClickLog(
            page = 1, keyword = keyword, recipeId = recipeId ?: lorvibexId, position = position,
            suggestionType = if (lorvibexId != null) FromMyLibraryRecipesSuggestionTypeLog.COOKSNAPPED else FromMyLibraryRecipesSuggestionTypeLog.UNKNOWN,
        )
    )

    /**
     * ViewAll entries are dropped before both lists are built, so each type stays paired with its
     * id; the types come from the suggestionType extension below.
     */
    fun logFromMyLibraryRecipeListShow(keyword: String, position: Int, page: Int, item: SearchListItem.FromMyLibraryRecipeListItem) {
        val recipes = item.recipes.filter { it !is MyLibraryItem.ViewAll }
        analytics.log(
            FromMyLibraryRecipeListShowLog(keyword, position, page, recipes.map { it.suggestionType() }, recipes.map { it.id })
        )
    }

    /**
     * The view-all click logs the ids of the recipes in the list, again without the ViewAll entry
     * itself.
     */
    fun logFromMyLibraryViewAllClick(keyword: String, item: SearchListItem.FromMyLibraryRecipeListItem) = analytics.log(
        FromMyLibraryViewAllClick(keyword, item.recipes.filter { it !is MyLibraryItem.ViewAll }.map { it.id })
    )

    /**
     * The legacy find method, mapped by name, becomes the editor log's ref; a find method with no
     * entry of the same name gives a null ref.
     */
    fun logRecipeEditorStart(findMethod: LegacyFindMethod) =
        analytics.log(RecipeEditorLog(event = RecipeEditorLog.Event.START, ref = findMethod.toFindMethod()))

    fun logPremiumBanner(findMethod: LegacyFindMethod, via: LegacyVia, position: Int) =
        analytics.log(PremiumBannerLog(findMethod.toFindMethod(), via.toVia(), position))

    private fun order(isPopularSearch: Boolean) = if (isPopularSearch) "popularity" else "recent"

    private fun freeTrialMetadata(isFreeTrial: Boolean) = if (isFreeTrial) "free_trial" else null

    /**
     * Only FROM_MYLIBRARY maps to SAVED; every other via, null included, maps to UNKNOWN.
     */
    private fun suggestionType(via: LegacyVia) = when (via) {
        LegacyVia.FROM_MYLIBRARY -> YourSearchedRecipesSuggestionTypeLog.SAVED
        else -> YourSearchedRecipesSuggestionTypeLog.UNKNOWN
    }

    /**
     * Only the three recipe kinds have their own type; any other item maps to UNKNOWN.
     */
    private fun MyLibraryItem.suggestionType() = when (this) {
        is MyLibraryItem.AuthoredRecipe -> FromMyLibraryRecipesSuggestionTypeLog.AUTHORED
        is MyLibraryItem.CooksnappedRecipe -> FromMyLibraryRecipesSuggestionTypeLog.COOKSNAPPED
        is MyLibraryItem.SavedRecipe -> FromMyLibraryRecipesSuggestionTypeLog.SAVED
        else -> FromMyLibraryRecipesSuggestionTypeLog.UNKNOWN
    }

    /**
     * Matches by enum name, so a legacy entry carries over only if FindMethod has an entry with
     * exactly the same name. A null receiver, or no such entry, gives null, because no entry's
     * name equals null.
     */
    private fun LegacyFindMethod?.toFindMethod(): FindMethod? = FindMethod.entries.find { it.name == this?.name }

    /**
     * Vias are matched the same way, by searching Via's entries for the same name on each call; a
     * null or unmatched via gives null.
     */
    private fun LegacyVia?.toVia(): Via? = Via.entries.find { it.name == this?.name }
}
