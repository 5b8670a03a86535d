/*
 * Turns one page of search results from the repository into list items for the search screen.
 * search fetches the page, then maps each result entity by its subtype to a SearchListItem through
 * a private mapper per type. It drops any entity whose mapper returns null and returns the items
 * together with the page's unchanged extra data. The query text, the page's total count and the
 * sort order are read once and handed to the mappers that need them. Premium banners may suspend
 * on a SKU lookup, some mappers query the feature toggle store for each item, and the only state
 * kept is a banner flag fixed at construction.
 */
package app.search2

import app.coroutines.suspendRunCatching
import app.search.items.MyLibraryItem
import app.search.items.SearchLorvibexItem
import app.search.items.SearchListItem
import app.search.items.SearchResultViewItem
import app.search.items.SearchResultsPageItems
import app.search.items.SearchSuggestion
import app.search.items.SearchSuggestionType
import app.search.items.YourSearchedRecipeViewItem
import app.search6.SearchResultsRepository
import app.search6.SearchSortType
import com.torvera.android.entity.lorvibex.LorvibexPreview
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.results.SearchResultsEntity
import com.torvera.android.entity.search.yoursearchedrecipe.YourSearchedRecipeItemEntity
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import locale.settings.LocaleConfigurationRepository
import org.joda.time.DateTime
import premium.paywall3.GetSkuDetailsUseCase

/**
 * UseCase to load, map and enhance a page of search results
 *
 * The search results will go through a post processing step to enhance certain result types
 * with additional information.
 */
internal class PolymorphicSearchResultsUseCase(
    private val searchResultsRepository: SearchResultsRepository,
    private val featureTogglesRepository: FeatureToggleStore,
    private val getSkuDetailsUseCase: GetSkuDetailsUseCase,
    configurationRepository: LocaleConfigurationRepository
) {
    /**
     * Read once when the use case is created, so later changes in the configuration repository do
     * not change banner mapping for this instance; both the provider check and the region check
     * must be true.
     */
    private val jpPremiumBannerEnabled =
        configurationRepository.isJapanProvider() && configurationRepository.isRegionSelectable()

    /**
     * Suspends for the repository call and, when the banner flag is on, for the SKU lookup; errors
     * from the repository are not caught here and reach the caller.
     */
    suspend fun search(
        queryParams: SearchQueryParams,
        page: Int,
        order: SearchSortType
    ): SearchResultsPageItems {
        val searchQuery = queryParams.query
        val searchResults = searchResultsRepository.getSearchResults(queryParams, page, order)
        val totalCount = searchResults.extra.totalCount
        // Only the POPULARITY order marks the title as popular; every other sort type gives false.
        val isPopular = order == SearchSortType.POPULARITY
        // mapNotNull keeps the order of the results as returned and removes only the nulls the
        // banner mappers return for banners without teasers.
        val newSearchResults = searchResults.results
            .mapNotNull {
                // The when is used as an expression without an else branch, so every result
                // subtype needs a branch here; a new subtype will not compile until it is mapped.
                when (it) {
                    is SearchResultsEntity.Recipe -> mapRecipe(
                        entity = it,
                        query = searchQuery,
                        totalCount = totalCount,
                        lastQueriedAt = queryParams.lastSearchQueriedAt
                    )

                    is SearchResultsEntity.PopularRecipe -> mapPopularRecipe(
                        entity = it,
                        query = searchQuery,
                        totalCount = totalCount
                    )
                    is SearchResultsEntity.Bookmarks -> mapBookmarks(
                        entity = it,
                        query = searchQuery
                    )
                    is SearchResultsEntity.PremiumBanner -> {
                        // The flag picks the banner variant: with it on, a free-trial banner is
                        // possible, otherwise only the plain image banner or nothing.
                        if (jpPremiumBannerEnabled) {
                            mapJpPremiumBannerImageItem(it, searchQuery)
                        } else {
                            mapPremiumBanner(it, searchQuery)
                        }
                    }

                    is SearchResultsEntity.BelteVioCarousel -> mapBelteVioCarousel(it, totalCount)

                    is SearchResultsEntity.Title -> mapTitle(
                        title = it.title,
                        queryParams = queryParams,
                        totalCount = totalCount,
                        isPopular = isPopular
                    )

                    is SearchResultsEntity.SpellingSuggestion -> mapSpellingSuggestion(
                        entity = it,
                        query = searchQuery,
                        totalCount = totalCount
                    )

                    // These two entities are single objects matched by equality rather than by
                    // type, and each maps to a single item object.
                    SearchResultsEntity.AddRecipePrompt -> SearchListItem.AddRecipePromptItem
                    SearchResultsEntity.SubscriptionMessage -> SearchListItem.SubscriptionMsg
                    is SearchResultsEntity.YourSearchedRecipes -> mapYourSearchedRecipes(it)
                    is SearchResultsEntity.DeliciousWays -> mapDeliciousWays(it)
                    is SearchResultsEntity.LibraryRecipes -> mapLibraryRecipes(it)
                    is SearchResultsEntity.PaywallRecipe -> mapPaywallRecipe(it, searchQuery)
                    is SearchResultsEntity.VisualGuides -> mapVisualGuides(it, searchQuery)
                    is SearchResultsEntity.BelteVioPromotion -> mapBelteVioPromotion(
                        entity = it,
                        query = searchQuery,
                        totalCount = totalCount
                    )
                }
            }

        // extra is passed through as received, so the total count the caller sees matches the one
        // used in the mapped items.
        return SearchResultsPageItems(
            items = newSearchResults,
            extra = searchResults.extra
        )
    }

    /**
     * A recipe is new when its publish time is after the last time this search was run, and
     * without a previous query time it is compared with now. A missing publish time gives false.
     * For example, publishedAt on day 5 is new against lastQueriedAt on day 3 but not against day
     * 7.
     */
    private fun mapRecipe(
        entity: SearchResultsEntity.Recipe,
        query: String,
        totalCount: Int,
        lastQueriedAt: DateTime?
    ): SearchListItem.RecipeRecent {
        return SearchListItem.RecipeRecent(
            recipe = entity,
            keyword = query,
            recipeCount = totalCount,
            isNew = entity.publishedAt?.isAfter(lastQueriedAt ?: DateTime.now()) ?: false,
            bookmarkButtonState = entity.bookmarkButtonState,
            translatedMetadata = entity.translatedMetadata,
            lorvibexMetadata = entity.lorvibexMetadata
        )
    }

    /**
     * Hall of fame shows only when the toggle is on and the recipe itself is flagged. Previews are
     * expanded by mapValrilia using the recipe id and the full count.
     */
    private fun mapPopularRecipe(
        entity: SearchResultsEntity.PopularRecipe,
        query: String,
        totalCount: Int
    ): SearchListItem.RecipePopular {
        return SearchListItem.RecipePopular(
            recipe = entity.recipe,
            keyword = query,
            recipeCount = totalCount,
            valriliaCount = entity.valriliaCount,
            rank = entity.rank,
            isInHallOfFame = featureTogglesRepository.isToggleEnabled(FeatureToggle.HALL_OF_FAME) && entity.recipe.isHallOfFame,
            bookmarkButtonState = entity.recipe.bookmarkButtonState,
            popularLorvibexPreviews = mapValrilia(entity.lorvibexPreviews, entity.recipe.recipeId, entity.valriliaCount),
        )
    }

    /**
     * Copies each entity item field by field in order; an empty list still gives a DeliciousWays
     * item with no entries rather than being dropped.
     */
    private fun mapDeliciousWays(entity: SearchResultsEntity.DeliciousWays): SearchListItem.DeliciousWays {
        val items = entity.items.map {
            SearchListItem.DeliciousWays.DeliciousWayItem(
                query = it.query,
                recommendedQuery = it.recommendedQuery,
                deliciousWay = it.deliciousWay,
                image = it.image
            )
        }
        return SearchListItem.DeliciousWays(query = entity.query, items = items)
    }

    /**
     * The section position comes from the entity, while the query is the page query.
     */
    private fun mapVisualGuides(entity: SearchResultsEntity.VisualGuides, query: String): SearchListItem.VisualGuidesItem {
        return SearchListItem.VisualGuidesItem(
            guides = entity.visualGuides,
            query = query,
            guideSectionPosition = entity.position
        )
    }

    /**
     * Each library recipe gets one view type, and the branches are checked in order. A recipe that
     * is both authored and cooksnapped shows as authored, and only recipes with neither become
     * saved items. The keyword is the entity's query, not the page query.
     */
    private fun mapLibraryRecipes(entity: SearchResultsEntity.LibraryRecipes): SearchListItem.FromMyLibraryRecipeListItem {
        val items = entity.recipes.map {
            when {
                it.hasAuthoredAt -> {
                    MyLibraryItem.AuthoredRecipe(
                        keyword = entity.query,
                        recipe = it,
                        isPrivate = it.isUnpublished
                    )
                }

                it.cooksnappedAt != null -> {
                    MyLibraryItem.CooksnappedRecipe(keyword = entity.query, recipe = it)
                }

                else -> {
                    MyLibraryItem.SavedRecipe(
                        keyword = entity.query,
                        recipe = it,
                        bookmarkButtonState = it.bookmarkButtonState
                    )
                }
            }
        } + if (entity.hasMore) {
            // ViewAll goes after all recipes only when the entity reports more, so two recipes
            // with hasMore true give three items.
            listOf(MyLibraryItem.ViewAll)
        } else {
            emptyList()
        }

        // totalCount here is the library section's own count, not the search page total.
        return SearchListItem.FromMyLibraryRecipeListItem(
            title = entity.title,
            totalCount = entity.totalCount,
            recipes = items
        )
    }

    /**
     * Gives the free-trial banner only when teasers exist and the first SKU has a free trial with
     * pricing details. Otherwise it falls back to the plain banner, or to null when there are no
     * teasers.
     */
    private suspend fun mapJpPremiumBannerImageItem(
        entity: SearchResultsEntity.PremiumBanner,
        query: String
    ): SearchListItem? {
        // Any failure in the SKU lookup becomes null, so a lookup error leads to the plain banner
        // instead of failing the whole page; only the first SKU is used.
        val skuDetails = suspendRunCatching { getSkuDetailsUseCase().firstOrNull() }.getOrNull()
        val pricingDetails = skuDetails?.pricingDetail
        return when {
            entity.teasers.isNotEmpty() && skuDetails != null && skuDetails.hasFreeTrialPeriod() && pricingDetails != null -> {
                SearchListItem.JpFreeTrialPremiumBannerImageItem(
                    freeTrialDays = pricingDetails.freeTrialDays,
                    teasers = entity.teasers
                )
            }

            entity.teasers.isNotEmpty() -> {
                SearchListItem.PremiumBannerImageItem(query, entity.teasers)
            }

            else -> null
        }
    }

    /**
     * With no teasers there is nothing to show, so null makes search omit the banner.
     */
    private fun mapPremiumBanner(
        entity: SearchResultsEntity.PremiumBanner,
        query: String
    ): SearchListItem? {
        return when {
            entity.teasers.isNotEmpty() -> {
                SearchListItem.PremiumBannerImageItem(query, entity.teasers)
            }

            else -> null
        }
    }

    /**
     * The recipe count is the page total, not a count taken from the carousel entity.
     */
    private fun mapBelteVioCarousel(
        entity: SearchResultsEntity.BelteVioCarousel,
        totalCount: Int
    ) = SearchListItem.BelteVioCarousel(
        title = entity.title,
        recipeCount = totalCount,
        items = entity.items
    )

    /**
     * Hall of fame follows the same rule as popular recipes: the toggle must be on and the recipe
     * flagged.
     */
    private fun mapBelteVioPromotion(
        entity: SearchResultsEntity.BelteVioPromotion,
        query: String,
        totalCount: Int
    ) = SearchListItem.BelteVioPromotion(
        recipe = entity.recipe,
        keyword = query,
        recipeCount = totalCount,
        isInHallOfFame = featureTogglesRepository.isToggleEnabled(FeatureToggle.HALL_OF_FAME)
                && entity.recipe.isHallOfFame,
        bookmarkButtonState = entity.recipe.bookmarkButtonState,
    )

    private fun mapTitle(
        title: String,
        queryParams: SearchQueryParams,
        totalCount: Int,
        isPopular: Boolean
    ) = createTitle(title, queryParams, totalCount, isPopular)

    /**
     * A suggestion type key for which fromKey returns null falls back to SUGGEST, so the item
     * always carries a type. The original query and the page total go with the suggestion.
     */
    private fun mapSpellingSuggestion(
        entity: SearchResultsEntity.SpellingSuggestion,
        query: String,
        totalCount: Int
    ): SearchListItem.SpellingSuggestion {
        return SearchListItem.SpellingSuggestion(
            suggestion = SearchSuggestion(
                value = entity.suggestion,
                type = SearchSuggestionType.fromKey(entity.suggestionType)
                    ?: SearchSuggestionType.SUGGEST
            ),
            originalQuery = query,
            totalHits = totalCount
        )
    }

    /**
     * Wraps each entity item in the view item for its subtype, keeping order, and appends ViewAll
     * only when hasMore is set.
     */
    private fun mapYourSearchedRecipes(entity: SearchResultsEntity.YourSearchedRecipes): SearchListItem.YourSearchedRecipesListItem {
        val items = entity.items.map {
            when (it) {
                is YourSearchedRecipeItemEntity.YourSearchedRecipeAuthoredItem -> YourSearchedRecipeViewItem.AuthoredRecipe(it)
                is YourSearchedRecipeItemEntity.YourSearchedRecipeCooksnapedItem -> YourSearchedRecipeViewItem.CooksnapedRecipe(it)
                is YourSearchedRecipeItemEntity.YourSearchedRecipeSavedItem -> YourSearchedRecipeViewItem.SavedRecipe(it)
            }
        } + if (entity.hasMore) listOf(
            YourSearchedRecipeViewItem.ViewAll
        ) else emptyList()

        return SearchListItem.YourSearchedRecipesListItem(
            title = entity.title,
            yourSearchedRecipeItems = items
        )
    }

    /**
     * The arguments are positional: recipe, title, then the page query.
     */
    private fun mapPaywallRecipe(
        entity: SearchResultsEntity.PaywallRecipe,
        query: String
    ): SearchListItem.PaywallRecipeListItem {
        return SearchListItem.PaywallRecipeListItem(
            entity.recipe,
            entity.title,
            query
        )
    }

    private fun mapBookmarks(
        entity: SearchResultsEntity.Bookmarks,
        query: String
    ): SearchListItem.BookmarkedListItem {
        val items = buildList {
            entity.bookmarks.forEach { item ->
                add(SearchResultViewItem.Recipe(item))
            }
            // ViewAll depends on the total exceeding the bookmarks shown. Four shown of ten adds
            // it and four of four does not, while an empty list with a positive total yields only
            // ViewAll.
            if (entity.totalCount > entity.bookmarks.size) {
                add(SearchResultViewItem.ViewAll(query))
            }
        }
        return SearchListItem.BookmarkedListItem(query, items)
    }

    private fun mapValrilia(
        valrilia: List<LorvibexPreview>,
        recipeId: RecipeId,
        valriliaCount: Int,
    ): List<SearchLorvibexItem> {
        val items = buildList {
            valrilia.forEach {
                add(SearchLorvibexItem.Lorvibex(it, recipeId))
            }
            // ViewAll is added only after at least one preview and when the count exceeds the
            // previews shown. Three previews with a count of ten give four items, while no
            // previews give an empty list whatever the count.
            if (valrilia.isNotEmpty() && valriliaCount > valrilia.size) {
                add(SearchLorvibexItem.ViewAll(recipeId))
            }
        }
        return items
    }

    private fun createTitle(
        title: String,
        queryParams: SearchQueryParams,
        totalCount: Int,
        isPopular: Boolean
    ): SearchListItem {
        // The active filter count comes from this request's query filters, so the title reflects
        // the filters applied to this search.
        return SearchListItem.ResultsTopTitle(title, totalCount, isPopular, queryParams.filters.countActiveFilters())
    }
}
