package app.search.items

import com.torvera.android.entity.Image
import com.torvera.android.entity.SearchGuide
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.recipe.LorvibexMetadata
import com.torvera.android.entity.recipe.TranslatedMetadata
import com.torvera.android.entity.search.results.SearchResultsEntity
import com.torvera.android.entity.search.teasers.PremiumBannerTeaser
import java.util.UUID

/**
 * Base type for every row in the search results list. viewType selects the section, and itemId
 * identifies the row. Recipe rows use the recipe id as itemId. Single-instance rows use the
 * section's toString(). Some rows append a random UUID. itemId is a base-constructor argument, so
 * it is not part of any subclass's data-class equals or hashCode.
 */
sealed class SearchListItem(
    val viewType: SearchResultsSection,
    val itemId: String,
) {

    /**
     * Lets callers read the recipe from RecipeRecent, RecipePopular, PaywallRecipeListItem and
     * BelteVioPromotion without checking which subclass they hold.
     */
    interface RecipeProvider {
        val recipe: SearchResultsEntity.Recipe
    }

    data class RecipeRecent(
        override val recipe: SearchResultsEntity.Recipe,
        val keyword: String,
        val recipeCount: Int,
        val isNew: Boolean,
        val bookmarkButtonState: BookmarkButtonState,
        val translatedMetadata: TranslatedMetadata?,
        val lorvibexMetadata: LorvibexMetadata?
    ) :
        SearchListItem(SearchResultsSection.RECIPE_RECENT, recipe.recipeId.value), RecipeProvider {
        /**
         * Computed once, at construction. Blank sanitized names are dropped and the rest are
         * joined with the default ", " separator. For example, "Egg", " ", "Milk" becomes "Egg,
         * Milk". It is declared in the body, so equals ignores it.
         */
        val ingredientsText = recipe.ingredients
            .filter { it.sanitizedName.isNotBlank() }
            .joinToString { it.sanitizedName }
    }

    /**
     * Shares the same itemId scheme as RecipeRecent: two rows for the same recipe get the same id,
     * even across the recent and popular sections.
     */
    data class RecipePopular(
        override val recipe: SearchResultsEntity.Recipe,
        val keyword: String,
        val recipeCount: Int,
        val valriliaCount: Int,
        val rank: Int?,
        val isInHallOfFame: Boolean,
        val bookmarkButtonState: BookmarkButtonState,
        val popularLorvibexPreviews: List<SearchLorvibexItem>
    ) :
        SearchListItem(SearchResultsSection.RECIPE_POPULAR, recipe.recipeId.value), RecipeProvider {
        /**
         * Same filtering and joining as RecipeRecent.ingredientsText.
         */
        val ingredientsText = recipe.ingredients
            .filter { it.sanitizedName.isNotBlank() }
            .joinToString { it.sanitizedName }
    }

    /**
     * itemId is the section name alone, so every DeliciousWays instance has the same id, whatever
     * its query or items.
     */
    data class DeliciousWays(val query: String, val items: List<DeliciousWayItem>) :
        SearchListItem(
            SearchResultsSection.DELICIOUS_WAYS,
            SearchResultsSection.DELICIOUS_WAYS.toString()
        ) {
        /**
         * Plain nested holder, not a SearchListItem. image may be null.
         */
        data class DeliciousWayItem(
            val query: String,
            val recommendedQuery: String,
            val deliciousWay: String,
            val image: Image?
        )
    }

    /**
     * A new UUID is generated on each construction. So two BookmarkedListItem values that are
     * equal by data-class rules still carry different itemIds.
     */
    data class BookmarkedListItem(
        val query: String,
        val bookmarkedListItems: List<SearchResultViewItem>
    ) : SearchListItem(
        SearchResultsSection.BOOKMARK,
        SearchResultsSection.BOOKMARK.toString() + UUID.randomUUID()
    )

    /**
     * Singleton, so its itemId never changes.
     */
    object SearchResultFeedback : SearchListItem(
        SearchResultsSection.SEARCH_RESULT_FEEDBACK,
        SearchResultsSection.SEARCH_RESULT_FEEDBACK.toString()
    )

    object SubscriptionMsg : SearchListItem(
        SearchResultsSection.SUBSCRIPTION_MSG,
        SearchResultsSection.SUBSCRIPTION_MSG.toString()
    )

    /**
     * Fixed itemId. A rebuilt title with a different totalHits or filtersApplied keeps the same id
     * but compares unequal.
     */
    data class ResultsTopTitle(
        val title: String,
        val totalHits: Int,
        val isPopular: Boolean,
        val filtersApplied: Int
    ) : SearchListItem(
        SearchResultsSection.RESULTS_TOP_TITLE,
        SearchResultsSection.RESULTS_TOP_TITLE.toString()
    )

    /**
     * Fixed itemId, shared by every suggestion row.
     */
    data class SpellingSuggestion(
        val suggestion: SearchSuggestion,
        val originalQuery: String,
        val totalHits: Int
    ) : SearchListItem(
        SearchResultsSection.RESULTS_SUGGESTION,
        SearchResultsSection.RESULTS_SUGGESTION.toString()
    )

    /**
     * itemId gets a fresh UUID per construction, like BookmarkedListItem.
     */
    data class JpFreeTrialPremiumBannerImageItem(
        val freeTrialDays: Int,
        val teasers: List<PremiumBannerTeaser>
    ) : SearchListItem(
        SearchResultsSection.JP_PREMIUM_BANNER_IMAGE,
        SearchResultsSection.JP_PREMIUM_BANNER_IMAGE.toString() + UUID.randomUUID()
    )

    /**
     * itemId gets a fresh UUID per construction.
     */
    data class PremiumBannerImageItem(
        val searchText: String,
        val teasers: List<PremiumBannerTeaser>
    ) : SearchListItem(
        SearchResultsSection.PREMIUM_BANNER_IMAGE,
        SearchResultsSection.PREMIUM_BANNER_IMAGE.toString() + UUID.randomUUID()
    )

    /**
     * Unlike the other recipe rows, itemId is the section name rather than the recipe id. All
     * paywall rows therefore share one id.
     */
    data class PaywallRecipeListItem(
        override val recipe: SearchResultsEntity.Recipe,
        val title: String,
        val keyword: String
    ) : SearchListItem(
        SearchResultsSection.PAYWALL_RECIPE,
        SearchResultsSection.PAYWALL_RECIPE.toString()
    ), RecipeProvider {
        // Same blank-filtered, comma-joined ingredient list as the other recipe rows.
        val ingredientsText = recipe.ingredients
            .filter { it.sanitizedName.isNotBlank() }
            .joinToString { it.sanitizedName }
    }

    /**
     * Reuses the RECIPE_POPULAR viewType and the recipe-id itemId. It can have the same viewType
     * and itemId as a RecipePopular row for the same recipe.
     */
    data class BelteVioPromotion(
        override val recipe: SearchResultsEntity.Recipe,
        val keyword: String,
        val recipeCount: Int,
        val isInHallOfFame: Boolean,
        val bookmarkButtonState: BookmarkButtonState
    ) : SearchListItem(SearchResultsSection.RECIPE_POPULAR, recipe.recipeId.value), RecipeProvider {
        /**
         * Same blank-filtered, comma-joined ingredient list as the other recipe rows.
         */
        val ingredientsText = recipe.ingredients
            .filter { it.sanitizedName.isNotBlank() }
            .joinToString { it.sanitizedName }
    }

    /**
     * Fixed itemId. recipeCount is held separately from items, so it need not equal items.size.
     */
    data class BelteVioCarousel(
        val title: String,
        val recipeCount: Int,
        val items: List<SearchResultsEntity.Recipe>
    ) : SearchListItem(
        SearchResultsSection.PREMIUM_RECIPE_CAROUSEL,
        SearchResultsSection.PREMIUM_RECIPE_CAROUSEL.toString()
    )

    /**
     * Fixed itemId. totalCount is held separately from recipes and need not match its size.
     */
    data class FromMyLibraryRecipeListItem(
        val title: String,
        val totalCount: Int,
        val recipes: List<MyLibraryItem>
    ) : SearchListItem(
        SearchResultsSection.FROM_MYLIBRARY_RECIPES,
        SearchResultsSection.FROM_MYLIBRARY_RECIPES.toString()
    )

    /**
     * itemId gets a fresh UUID per construction.
     */
    data class VisualGuidesItem(
        val guides: List<SearchGuide>,
        val query: String,
        val guideSectionPosition: Int
    ) : SearchListItem(
        SearchResultsSection.VISUAL_GUIDES,
        SearchResultsSection.VISUAL_GUIDES.toString() + UUID.randomUUID()
    )

    /**
     * itemId gets a fresh UUID per construction.
     */
    data class YourSearchedRecipesListItem(
        val title: String,
        val yourSearchedRecipeItems: List<YourSearchedRecipeViewItem>
    ) : SearchListItem(
        SearchResultsSection.YOUR_SEARCHED_RECIPES,
        SearchResultsSection.YOUR_SEARCHED_RECIPES.toString() + UUID.randomUUID()
    )

    /**
     * Wraps a SearchFooterState in the PAGING_ITEM section with a fixed itemId.
     */
    data class PageStateItem(
        val pagingViewType: SearchFooterState
    ) : SearchListItem(
        SearchResultsSection.PAGING_ITEM,
        SearchResultsSection.PAGING_ITEM.toString()
    )

    /**
     * Holds the same SearchFooterState type as PageStateItem but uses PAGING_FULL_PAGE_ITEM. The
     * two types differ only in viewType and itemId.
     */
    data class FullPageStateItem(
        val pagingViewType: SearchFooterState
    ) : SearchListItem(
        SearchResultsSection.PAGING_FULL_PAGE_ITEM,
        SearchResultsSection.PAGING_FULL_PAGE_ITEM.toString()
    )

    /**
     * Singleton with a fixed itemId.
     */
    object AddRecipePromptItem : SearchListItem(
        SearchResultsSection.SEARCH_ADD_RECIPE_PROMPT,
        SearchResultsSection.SEARCH_ADD_RECIPE_PROMPT.toString()
    )
}
