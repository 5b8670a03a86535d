/*
 * Models the rows of the search home list as a sealed hierarchy. Each subclass fixes its
 * SearchHomeViewType through the base constructor, so a list adapter can switch on viewType. Each
 * row holds only the data needed to draw it.
 */
package search.home

import app.search.carousel.RecipeCarouselItem
import com.torvera.android.entity.SearchQuerySuggestion
import com.torvera.android.entity.premiumcontents.PremiumContents
import com.torvera.android.entity.search.CategoryItem
import com.torvera.android.entity.search.searchhome.CategorizedTrendingKeywords
import com.torvera.android.entity.search.searchhome.SearchTopBanner

/**
 * Only the subclass sets viewType, never the caller, so a row's type always matches its payload.
 */
sealed class SearchHomeViewItem(val viewType: SearchHomeViewType) {
    data class SearchHistoryListViewItem(
        val suggestions: List<SearchQuerySuggestion.SearchHistory>
    ) : SearchHomeViewItem(SearchHomeViewType.SEARCH_HISTORY_LIST_POS)

    data class HeaderViewItem(
        val freeTrialDays: Int?
    ) : SearchHomeViewItem(SearchHomeViewType.SEARCH_HEADER)

    data class PremiumContentsItem(val contents: List<PremiumContents>) :
        SearchHomeViewItem(SearchHomeViewType.PREMIUM_CONTENTS)

    data class CategoryListItem(val categoryItemList: List<CategoryItem>) :
        SearchHomeViewItem(SearchHomeViewType.CATEGORY_LIST)

    /**
     * Each row of this kind holds one CategorizedTrendingKeywords value.
     */
    data class CategorizedTrendingKeywordsItem(val categorizedTrendingKeywords: CategorizedTrendingKeywords) : SearchHomeViewItem(SearchHomeViewType.CATEGORIZED_TRENDING_KEYWORDS)

    data class LatestPublishedRecipesCarouselViewItem(val recipeItems: List<RecipeCarouselItem>) : SearchHomeViewItem(SearchHomeViewType.LATEST_PUBLISHED_RECIPES)

    data class BannerItem(val banner: SearchTopBanner) : SearchHomeViewItem(SearchHomeViewType.BANNER)
}
