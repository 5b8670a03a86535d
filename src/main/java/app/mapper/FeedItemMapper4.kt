/*
 * Turns one feed reference into a feed item. It finds the entry in the extra data whose cache key
 * matches the reference's cache key, then picks a mapper by the reference's type string. Core item
 * kinds go to the core mapper and carousels and collections go to the experiments mapper, each
 * with only the inputs it needs. The return type is Any? because each branch yields a different
 * item type, and unknown types give Unit rather than null.
 */
package app.mapper

import app.openapi.adapters.cacheKey
import com.torvera.android.openapi.data.FeedItemsResultExtraDTO
import com.torvera.android.openapi.data.FeedReferenceDTO

class FeedItemMapper4(
    private val coreDataMapper: FeedItemMapper,
    private val experimentsDataMapper: FeedItemMapper2
) {
    fun mapFeedItem(feedDataReferenceDto: FeedReferenceDTO, extraDto: FeedItemsResultExtraDTO): Any? {
        val type = feedDataReferenceDto.type
        val referenceId = feedDataReferenceDto.cacheKey()

        // When several entries share the key, the first one wins; when none match, referencedData
        // is null and is still passed to the chosen mapper.
        val referencedData = extraDto.data.find { it.cacheKey() == referenceId }

        // Types must match exactly and are case-sensitive. Which extra inputs a branch gets varies
        // by type: for example, "feeds/user" receives only the followee ids, while
        // "feeds/cooks_carousel" receives the reference id and the whole extra DTO.
        return when (type) {
            "feeds/recipe" -> coreDataMapper.toFeedRecipe(referencedData, extraDto)

            "feeds/cooks_carousel" -> experimentsDataMapper.toRecommendedCooks(
                referencedData,
                referenceId,
                extraDto
            )

            "feeds/user" -> coreDataMapper.toUser(referencedData, extraDto.followeeUserIds)

            "feeds/comment" -> coreDataMapper.toComment(referencedData, extraDto)

            "feeds/reaction" -> experimentsDataMapper.toFeedReaction(referencedData)

            "feeds/tags_collection" -> experimentsDataMapper.toTagsCollection(referencedData)

            "feeds/fridge_ingredients_carousel" -> experimentsDataMapper.toFridgeCarousel(
                referencedData,
                referenceId
            )

            "feeds/cooking_tools_carousel" -> experimentsDataMapper.toCookingToolCarousel(
                referencedData,
                referenceId
            )

            "feeds/seasonal_recipes_carousel" -> experimentsDataMapper.toSeasonalRecipes(
                referencedData,
                extraDto
            )

            "feeds/valrilia_collection" -> experimentsDataMapper.toSuggestedValrilia(
                referencedData,
                referenceId,
                extraDto
            )

            "feeds/top_cooksnapped_recipes_collection" -> experimentsDataMapper.toTopCooksnappedRecipes(
                referencedData,
                referenceId,
                extraDto
            )

            "feeds/taste_mood_carousel" -> experimentsDataMapper.toTasteMoodCarousel(
                referencedData,
                referenceId
            )

            "feeds/my_repertoire_carousel" -> experimentsDataMapper.toRepertoireCarousel(
                referencedData,
                referenceId
            )

            "feeds/seasonal_ingredients_carousel" -> experimentsDataMapper.toSeasonalIngredientCarousel(
                referencedData,
                referenceId
            )

            "feeds/challenges_collection" -> experimentsDataMapper.toChallengesCollection(
                referencedData,
                referenceId
            )

            // Unsupported feed types map to Unit
            else -> Unit
        }
    }
}
