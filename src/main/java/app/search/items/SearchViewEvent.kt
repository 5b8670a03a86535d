/*
 * Defines the user-interface events a search screen can emit as one sealed hierarchy, each
 * subclass carrying the position, recipe, filter or tracking context its action needs. Two nested
 * sealed groups, BelteVioCarouselEvent and PremiumBannerEvent, gather related events so a handler
 * can test the group first and then match inside it. Most events are data classes or objects with
 * value equality, while OnViewDestroyed and OnRequestPrefetchRecipeDetails write equals, hashCode
 * and toString by hand. Because the hierarchy is sealed, every exhaustive when over it must be
 * updated whenever a subclass is added or removed.
 */
package app.search.items

import android.os.Parcelable
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.SearchGuide
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.search.filters.SearchFilters
import com.torvera.android.entity.search.results.SearchResultsEntity
import com.torvera.android.entity.search.yoursearchedrecipe.YourSearchedRecipeItemEntity

sealed class SearchViewEvent {
    data class Q2qSectionSeen(val position: Int): SearchViewEvent()
    /**
     * The three FromMyLibrary item-click events differ only in the MyLibraryItem subtype they
     * carry, so a handler can tell authored, cooksnapped and saved recipes apart by event type
     * alone.
     */
    data class FromMyLibraryRecipeAuthoredRecipeItemClick(
        val position: Int,
        val item: MyLibraryItem.AuthoredRecipe
    ): SearchViewEvent()
    data class FromMyLibraryRecipeCooksnappedRecipeItemClick(
        val position: Int,
        val item: MyLibraryItem.CooksnappedRecipe
    ): SearchViewEvent()
    data class FromMyLibraryRecipeSavedRecipeItemClick(
        val position: Int,
        val item: MyLibraryItem.SavedRecipe
    ): SearchViewEvent()
    /**
     * The shown and view-all events carry only a position, with no item.
     */
    data class FromMyLibraryRecipesShown(
        val position: Int
    ): SearchViewEvent()
    data class FromMyLibraryRecipesViewAllItemClick(
        val position: Int
    ): SearchViewEvent()

    /**
     * Grouping the carousel events under one sealed parent lets a handler route them with a single
     * `is BelteVioCarouselEvent` check, then match within the group.
     */
    sealed class BelteVioCarouselEvent: SearchViewEvent() {
        /**
         * Reports the carousel's position together with the ids of the recipes it holds.
         */
        data class OnBelteVioCarouselShown(val position: Int, val recipeIds: List<RecipeId>): BelteVioCarouselEvent()
        // The values are not kept; the accessors always throw.
        class BelteVioCarouselCommentClick protected constructor(): BelteVioCarouselEvent() {
            val commentTarget: CommentTarget get() = throw NullPointerException()
            val recipeId: RecipeId get() = throw NullPointerException()
        }
        class BelteVioCarouselRecipeClick protected constructor(): BelteVioCarouselEvent() {
            val recipeId: RecipeId get() = throw NullPointerException()
        }
        /**
         * Stateless carousel signals such as load more, refresh and dismiss are singletons, so
         * every use is the same instance and equality is identity.
         */
        object BelteVioCarouselLoadMore: BelteVioCarouselEvent()
        /**
         * Carries two separate positions, one for the carousel and one for the tapped recipe
         * inside it, plus the carousel's recipe count; keep them distinct when reading or building
         * this event.
         */
        data class OnBelteVioCarouselItemClicked(
            val carouselPosition: Int,
            val recipePosition: Int,
            val recipeCount: Int,
            val item: SearchResultsEntity.Recipe
        ): BelteVioCarouselEvent()
        object BelteVioCarouselRefresh: BelteVioCarouselEvent()
        object BelteVioCarouselDismiss: BelteVioCarouselEvent()
    }
    data class SpellingSuggestionItemClick(val item: SearchListItem.SpellingSuggestion): SearchViewEvent()
    data class NonPsBelteVioItemClicked(val recipeId: RecipeId): SearchViewEvent()
    data class VisualGuideItemClick constructor(val searchGuide: SearchGuide) : SearchViewEvent()

    // The saved state is never assigned, so it stays null.
    class OnViewDestroyed protected constructor() : SearchViewEvent() {
        var savedState: Parcelable? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnViewDestroyed) return false
            return savedState == other.savedState
        }

        override fun hashCode(): Int = savedState!!.hashCode()

        override fun toString(): String = "OnViewDestroyed(savedState=$savedState)"
    }

    object Dismissed : SearchViewEvent()
    object Refreshed : SearchViewEvent()
    /**
     * Here via is non-null, unlike in OnFragmentIsResumed.
     */
    data class PagingLoadNext constructor(val via: LegacyVia) : SearchViewEvent()
    data class OnApplyFilters constructor(val searchFilters: SearchFilters) : SearchViewEvent()
    data class OnFiltersButtonShown constructor(val via: LegacyVia) : SearchViewEvent()
    data class OnFiltersClick constructor(val totalRecipesCount: Int, val via: LegacyVia) :
        SearchViewEvent()

    /**
     * The nullable via lets a resume be reported without any via.
     */
    data class OnFragmentIsResumed constructor(val via: LegacyVia?) : SearchViewEvent()
    /**
     * Carries the bookmark button's state alongside the recipe id, not the recipe object.
     */
    data class RecipeItemBookmarkClick constructor(
        val recipeId: RecipeId,
        val bookmarkButtonState: BookmarkButtonState
    ) : SearchViewEvent()

    /**
     * Both click events below carry the full recipe and its position; RecipeItemClick also carries
     * the recipe count.
     */
    data class BookmarkItemClick constructor(
        val position: Int,
        val recipe: SearchResultsEntity.Recipe
    ) : SearchViewEvent()

    data class RecipeItemClick constructor(
        val position: Int,
        val recipe: SearchResultsEntity.Recipe,
        val recipeCount: Int
    ) : SearchViewEvent()

    data class BookmarkedListItemShown(val position: Int) : SearchViewEvent()
    object ViewAllClicked : SearchViewEvent()
    /**
     * As a data object this prints its own name and compares by type, whereas a plain object such
     * as ViewAllClicked prints the default class-and-hash string.
     */
    data object OnCreateRecipeClicked : SearchViewEvent()
    data object ViewSearchResultsClick : SearchViewEvent()
    data class OnDeliciousWaysShwon(val position: Int) : SearchViewEvent()
    data object OnDeliciousWaysViewMoreClicked : SearchViewEvent()
    /**
     * Pairs the tapped item with its position, like the other item-click events.
     */
    data class OnDeliciousWayClicked(
        val position: Int,
        val item: SearchListItem.DeliciousWays.DeliciousWayItem
    ) : SearchViewEvent()

    // The recipe id is never assigned, so it stays null.
    class OnRequestPrefetchRecipeDetails protected constructor() : SearchViewEvent() {
        var recipeId: RecipeId? = null
            private set

        // Follows the data-class pattern: same instance, then same type, then equal recipeId.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnRequestPrefetchRecipeDetails) return false
            return recipeId == other.recipeId
        }

        override fun hashCode(): Int = recipeId!!.hashCode()

        override fun toString(): String = "OnRequestPrefetchRecipeDetails(recipeId=$recipeId)"
    }

    /**
     * A handler that matches this group also receives every event nested in it, including the
     * feedback click and the promotion events, not only banner events.
     */
    sealed class PremiumBannerEvent : SearchViewEvent() {
        /**
         * The free-trial and regular banner clicks carry the same four fields; only the type tells
         * them apart.
         */
        data class OnJpFreeTrialPremiumBannerClicked(
            val findMethod: LegacyFindMethod,
            val via: LegacyVia,
            val position: Int,
            val recipePosition: Int
        ) : PremiumBannerEvent()

        data class OnPremiumBannerClicked(
            val findMethod: LegacyFindMethod,
            val via: LegacyVia,
            val position: Int,
            val recipePosition: Int
        ) : PremiumBannerEvent()

        data class OnJpFreeTrialPremiumBannerShown(val position: Int) : PremiumBannerEvent()
        data class OnPremiumBannerShown(val position: Int) : PremiumBannerEvent()
        data object OnSendSearchResultFeedbackClicked : PremiumBannerEvent()
        data class BelteVioPromotionItemShown(val position: Int, val recipeId: RecipeId): PremiumBannerEvent()
        data class BelteVioPromotionItemClicked(val position: Int, val recipeId: RecipeId): PremiumBannerEvent()
    }

    /**
     * These click events parallel the FromMyLibrary ones, each typed by its
     * YourSearchedRecipeItemEntity subtype and paired with a position.
     */
    data class YourSearchedRecipeAuthoredItemClick(val position: Int, val item: YourSearchedRecipeItemEntity.YourSearchedRecipeAuthoredItem) : SearchViewEvent()
    data class YourSearchedRecipeLorvibexItemClick(val position: Int, val item: YourSearchedRecipeItemEntity.YourSearchedRecipeCooksnapedItem) : SearchViewEvent()
    data class YourSearchedRecipeSavedItemClick(val position: Int, val item: YourSearchedRecipeItemEntity.YourSearchedRecipeSavedItem) : SearchViewEvent()
    data class YourSearchedRecipesShown(val position: Int) : SearchViewEvent()

    /**
     * The paywall events carry only the recipe, with no position or count.
     */
    data class PaywallRecipeItemClick(val recipe: SearchResultsEntity.Recipe) : SearchViewEvent()
    data class PaywallRecipeItemShown(val recipe: SearchResultsEntity.Recipe) : SearchViewEvent()
}
