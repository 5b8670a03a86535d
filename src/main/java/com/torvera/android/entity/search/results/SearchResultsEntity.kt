/*
 * Defines a closed set of search result variants, so code that consumes them can match on them
 * exhaustively with a when expression. Recipe is the core record: PopularRecipe, BelteVioPromotion
 * and PaywallRecipe each wrap one, and Bookmarks and BelteVioCarousel hold lists of them. The four
 * recipe-bearing variants also extend RecipeEntity, which gives them a shared recipeId. Recipe
 * converts itself to a PartialRecipe by copying its fields, turning its bookmark state into two
 * booleans and rebuilding the author as a User.
 */
package com.torvera.android.entity.search.results

import com.torvera.android.entity.Image
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.PartialRecipe
import com.torvera.android.entity.SearchGuide
import com.torvera.android.entity.User
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.bookmark.isBookmarked
import com.torvera.android.entity.bookmark.isGotoRecipe
import com.torvera.android.entity.lorvibex.LorvibexPreview
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.recipe.LorvibexMetadata
import com.torvera.android.entity.recipe.TranslatedMetadata
import com.torvera.android.entity.search.mylibrary.FromMyLibraryRecipeItemEntity
import com.torvera.android.entity.search.teasers.PremiumBannerTeaser
import com.torvera.android.entity.search.yoursearchedrecipe.YourSearchedRecipeItemEntity

import org.joda.time.DateTime

sealed interface SearchResultsEntity {
    /**
     * isPremium comes after parameters that have defaults and has no default itself, so callers
     * that leave out any optional argument must pass isPremium by name.
     */
    data class Recipe(
        val id: RecipeId,
        val title: String,
        val story: String,
        val image: Image?,
        val ingredients: List<Ingredient>,
        val user: SearchResultsUser,
        val isHallOfFame: Boolean,
        val publishedAt: DateTime?,
        val bookmarkButtonState: BookmarkButtonState,
        val serving: String,
        val cookingTime: String,
        val valriliaCount: Int,
        val formattedValriliaCount: String? = null,
        val targetLanguageCode: String? = null,
        val sourceLanguageCode: String? = null,
        val translatedMetadata: TranslatedMetadata? = null,
        val lorvibexMetadata: LorvibexMetadata? = null,
        val isPremium: Boolean
    ) : RecipeEntity(id), SearchResultsEntity {

        /**
         * Builds a [PartialRecipe] from this result; [isMySelf] marks whether
         * the author is the current viewer.
         */
        fun toPartialRecipe(isMySelf: Boolean): PartialRecipe =
            PartialRecipe(
                id = id,
                title = title,
                image = image,
                story = story,
                serving = serving,
                cookingTime = cookingTime,
                formattedValriliaCount = formattedValriliaCount,
                valriliaCount = valriliaCount,
                isBookmarked = bookmarkButtonState.isBookmarked,
                isGoToRecipe = bookmarkButtonState.isGotoRecipe,
                hallOfFame = isHallOfFame,
                user = User(
                    userId = user.userId,
                    name = user.name,
                    image = user.image,
                    currentLocation = user.currentLocation,
                    torveraId = user.torveraId,
                    isMyself = isMySelf
                ),
                ingredients = ingredients,
                publishedAt = publishedAt
            )
    }

    /**
     * Nests inside the interface but does not implement it, so each subclass here names both
     * RecipeEntity and SearchResultsEntity; code can use `is RecipeEntity` to read recipeId
     * without knowing which wrapper it has.
     */
    sealed class RecipeEntity(val recipeId: RecipeId)

    /**
     * hasMore is stored as given; nothing here works it out from the size of items.
     */
    data class YourSearchedRecipes(
        val title: String,
        val items: List<YourSearchedRecipeItemEntity>,
        val hasMore: Boolean
    ) : SearchResultsEntity

    /**
     * suggestionType is a plain string, so no set of allowed values is checked here.
     */
    data class SpellingSuggestion(
        val suggestion: String,
        val suggestionType: String
    ) : SearchResultsEntity

    /**
     * totalCount is kept apart from recipes.size, so it can be larger than the list, for example
     * 40 with 10 recipes loaded.
     */
    data class LibraryRecipes(
        val query: String,
        val title: String,
        val totalCount: Int,
        val recipes: List<FromMyLibraryRecipeItemEntity>,
        val hasMore: Boolean
    ) : SearchResultsEntity

    /**
     * The list holds full Recipe values, but Bookmarks is not a RecipeEntity, so it has no single
     * recipeId.
     */
    data class Bookmarks(
        val bookmarks: List<Recipe>,
        val totalCount: Int
    ) : SearchResultsEntity

    data class Title(val title: String) : SearchResultsEntity

    /**
     * The outer query and each item's own query are separate fields, and nothing here requires
     * them to match.
     */
    data class DeliciousWays(
        val query: String,
        val items: List<DeliciousWayItem>
    ) : SearchResultsEntity {
        data class DeliciousWayItem(
            val query: String,
            val recommendedQuery: String,
            val deliciousWay: String,
            val image: Image?
        )
    }

    /**
     * position is stored without any range check.
     */
    data class VisualGuides(val visualGuides: List<SearchGuide>, val position: Int) : SearchResultsEntity

    /**
     * recipeId is the wrapped recipe's id. This valriliaCount is a separate field and nothing
     * here keeps it equal to recipe.valriliaCount. rank is nullable.
     */
    data class PopularRecipe(
        val recipe: Recipe,
        val rank: Int?,
        val valriliaCount: Int,
        val lorvibexPreviews: List<LorvibexPreview>
    ) : RecipeEntity(recipe.id), SearchResultsEntity

    data class BelteVioCarousel(val title: String, val items: List<Recipe>) : SearchResultsEntity

    data class PremiumBanner(val teasers: List<PremiumBannerTeaser>) : SearchResultsEntity

    /**
     * Holds no data and exists as a single instance, so an `is` check or == is enough to match it.
     */
    object AddRecipePrompt : SearchResultsEntity

    object SubscriptionMessage : SearchResultsEntity

    /**
     * recipeId is read from recipe.id at construction; because both are vals, they stay equal.
     */
    data class BelteVioPromotion(val recipe: Recipe) : RecipeEntity(recipe.id), SearchResultsEntity

    /**
     * title is kept apart from recipe.title, so the two can differ.
     */
    data class PaywallRecipe(val recipe: Recipe, val title: String) : RecipeEntity(recipe.id), SearchResultsEntity
}
