/*
 * Turns feed-item payloads from the API into feed entities, with one method per section kind. Each
 * method receives the item's untyped data DTO. Most carousel and collection kinds are handed
 * straight to a dedicated mapper along with the composed id, while seasonal recipes, reactions and
 * tag collections are built here after a safe cast. The result-level extra DTO carries the current
 * user's reactions and the bookmarked and goto recipe ids. It is passed down so that recipe cards
 * can show per-user state.
 */
package app.mapper

import com.torvera.android.entity.Image
import com.torvera.android.entity.feed.FeedChallengesCollection
import com.torvera.android.entity.feed.FeedCookingToolCarousel
import com.torvera.android.entity.feed.FeedFridgeCarousel
import com.torvera.android.entity.feed.FeedReaction
import com.torvera.android.entity.feed.FeedRecipeTagItem
import com.torvera.android.entity.feed.FeedRecommendedCooks
import com.torvera.android.entity.feed.FeedRepertoireCarousel
import com.torvera.android.entity.feed.FeedSeasonalIngredientCarousel
import com.torvera.android.entity.feed.FeedSeasonalRecipes
import com.torvera.android.entity.feed.FeedSuggestedValrilia
import com.torvera.android.entity.feed.FeedTagsCollection
import com.torvera.android.entity.feed.FeedTasteMoodCarousel
import com.torvera.android.entity.feed.FeedTopCooksnappedRecipes
import com.torvera.android.entity.ids.RecipeTagItemId
import com.torvera.android.openapi.data.FeedItemExtraDTO
import com.torvera.android.openapi.data.FeedItemsResultExtraDTO
import com.torvera.android.openapi.data.FeedReactionDTO
import com.torvera.android.openapi.data.FeedRecommendedCollectionDTO
import com.torvera.android.openapi.data.FeedRecommendedCollectionItemDTO
import com.torvera.android.openapi.data.FeedSeasonalRecipesCarouselDTO
import com.torvera.android.openapi.data.ReactionDTO
import com.torvera.android.openapi.data.ReactionResourceTypeDTO

class FeedItemMapper2(
    private val feedRecipeMapper: FeedRecipeMapper,
    private val feedLorvibexCollectionMapper: FeedSuggestedValriliaMapper,
    private val imageMapper: ImageMapper,
    private val feedTopCooksnappedRecipesCollectionMapper: FeedTopCooksnappedRecipesMapper,
    private val reactionsMapper: ReactionsMapper,
    private val feedRecommendedCooksMapper: FeedRecommendedCooksMapper,
    private val feedChallengesCollectionMapper: FeedChallengesCollectionMapper,
    private val feedFridgeCarouselMapper: FeedFridgeCarouselMapper,
    private val feedTasteMoodCarouselMapper: FeedTasteMoodCarouselMapper,
    private val feedRepertoireCarouselMapper: FeedRepertoireCarouselMapper,
    private val feedCookingToolCarouselMapper: FeedCookingToolCarouselMapper,
    private val feedSeasonalIngredientCarouselMapper: FeedSeasonalIngredientCarouselMapper,
) {
    /**
     * Returns null when the data is null or is not a seasonal-recipes carousel, so callers must
     * handle a missing section. Each recipe gets only the current user's reaction emojis for that
     * recipe, picked out of the shared extra list by type RECIPE and the recipe's id.
     */
    fun toSeasonalRecipes(data: FeedItemExtraDTO?, extra: FeedItemsResultExtraDTO): FeedSeasonalRecipes? {
        return (data as? FeedSeasonalRecipesCarouselDTO)?.let {
            val recipes = it.recipes.map { recipe ->
                feedRecipeMapper.toSeasonalFeedRecipe(
                    dto = recipe,
                    recipeReactions = toUserReactionNames(extra.currentUserReactions, ReactionResourceTypeDTO.RECIPE, recipe.id),
                    bookmarkedRecipeIds = extra.bookmarkedRecipeIds,
                    gotoRecipeIds = extra.gotoRecipeIds,
                )
            }

            FeedSeasonalRecipes(
                id = it.id.toString(),
                title = it.title,
                subtitle = it.subtitle,
                searchQuery = it.searchQuery ?: "",
                recipes = recipes,
                viewMoreButton = it.ctaTitle,
            )
        }
    }

    /**
     * This and the carousel methods below only forward to their dedicated mappers, and the data
     * DTO is passed on without any type check here, so how a null or mismatched payload is handled
     * depends on those mappers.
     */
    fun toFridgeCarousel(dataDto: FeedItemExtraDTO?, composedId: String): FeedFridgeCarousel {
        return feedFridgeCarouselMapper.toFeedFridgeCarousel(dataDto, composedId)
    }

    fun toRepertoireCarousel(dataDto: FeedItemExtraDTO?, composedId: String): FeedRepertoireCarousel {
        return feedRepertoireCarouselMapper.mapRepertoireCarousel(dataDto, composedId)
    }

    fun toTasteMoodCarousel(dataDto: FeedItemExtraDTO?, composedId: String): FeedTasteMoodCarousel {
        return feedTasteMoodCarouselMapper.mapToFeedTasteMoodCarousel(dataDto, composedId)
    }

    fun toCookingToolCarousel(dataDto: FeedItemExtraDTO?, composedId: String): FeedCookingToolCarousel {
        return feedCookingToolCarouselMapper.toFeedCookingToolCarousel(dataDto, composedId)
    }

    fun toSuggestedValrilia(dataDto: FeedItemExtraDTO?, id: String, extraDto: FeedItemsResultExtraDTO): FeedSuggestedValrilia {
        return feedLorvibexCollectionMapper.toFeedSuggestedValrilia(dataDto, id, extraDto)
    }

    /**
     * The delegate takes the extra DTO before the composed id, the reverse of this method's
     * parameter order, so keep the named order in mind when editing the call.
     */
    fun toTopCooksnappedRecipes(dataDto: FeedItemExtraDTO?, composedId: String, extraDto: FeedItemsResultExtraDTO): FeedTopCooksnappedRecipes {
        return feedTopCooksnappedRecipesCollectionMapper.mapToFeedTopCooksnappedRecipes(dataDto, extraDto, composedId)
    }

    fun toSeasonalIngredientCarousel(dataDto: FeedItemExtraDTO?, composedId: String): FeedSeasonalIngredientCarousel {
        return feedSeasonalIngredientCarouselMapper.mapToSeasonalIngredientCarousel(dataDto, composedId)
    }

    fun toRecommendedCooks(dataDto: FeedItemExtraDTO?, composedId: String, extraDto: FeedItemsResultExtraDTO): FeedRecommendedCooks {
        return feedRecommendedCooksMapper.toFeedRecommendedCooks(dataDto, extraDto, composedId)
    }

    fun toChallengesCollection(dataDto: FeedItemExtraDTO?, composedId: String): FeedChallengesCollection {
        return feedChallengesCollectionMapper.mapFeedChallengesCollection(dataDto, composedId)
    }

    /**
     * A null payload, or one that is not a reaction DTO, yields a reaction with an empty emoji
     * instead of failing.
     */
    fun toFeedReaction(dataDto: FeedItemExtraDTO?): FeedReaction {
        return FeedReaction((dataDto as? FeedReactionDTO)?.emoji ?: "")
    }

    /**
     * Unlike seasonal recipes, a null or mismatched payload falls back to
     * FeedTagsCollection.EMPTY, so this method never returns null.
     */
    fun toTagsCollection(dataDto: FeedItemExtraDTO?): FeedTagsCollection {
        return (dataDto as? FeedRecommendedCollectionDTO)?.let {
            FeedTagsCollection(
                id = it.id.toString(),
                title = it.title,
                items = toRecipeTagItems(it.items),
            )
        } ?: FeedTagsCollection.EMPTY
    }

    private fun toRecipeTagItems(dto: List<FeedRecommendedCollectionItemDTO>): List<FeedRecipeTagItem> {
        return dto.map {
            FeedRecipeTagItem(
                id = RecipeTagItemId(it.id.toString()),
                image = it.image?.let { imageMapper.mapImage(it) } ?: Image.empty(),
                name = it.name,
                searchKeyword = it.searchKeyword,
            )
        }
    }

    /**
     * Narrows the full list of the user's reactions to those on one resource via
     * ReactionsMapper.filterReactions and keeps only the emojis. For example, with reactions on
     * recipes 5 and 7 and a resourceId of 7, only recipe 7's emojis remain.
     */
    private fun toUserReactionNames(userReactions: List<ReactionDTO>, resourceType: ReactionResourceTypeDTO, resourceId: Long): List<String> {
        return reactionsMapper.filterReactions(
            data = userReactions,
            resourceTypeDTO = resourceType,
            resourceId = resourceId,
        ).map { it.emoji }
    }
}
