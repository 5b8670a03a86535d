/*
 * Converts feed item DTOs into feed items. Each item keeps its raw type string alongside a
 * translated feed type, and its activities are mapped against the response's shared extra block.
 * The type translation is a private extension used only by toFeedItem. Any DTO type without a
 * branch falls to UNKNOWN, so a new server type shows as nothing specific until a branch is added
 * here.
 */
package app.mapper

import com.torvera.android.entity.feed.FeedItem
import com.torvera.android.entity.feed.FeedType
import com.torvera.android.openapi.data.FeedContextLabelDTO
import com.torvera.android.openapi.data.FeedItemDTO
import com.torvera.android.openapi.data.FeedItemTypeDTO
import com.torvera.android.openapi.data.FeedItemsResultExtraDTO

class FeedItemMapper3(private val feedActivityMapper: FeedActivityMapper) {
    private fun FeedItemTypeDTO.toFeedType(): FeedType {
        // Unlisted DTO values fall through to UNKNOWN rather than failing, so callers must handle
        // that type.
        return when (this) {
            FeedItemTypeDTO.USER_PUBLISHED_RECIPE -> FeedType.USER_PUBLISHED_RECIPE

            // The DTO's HAVING_COMMENTS wording becomes WITH_COMMENTS in the domain type.
            FeedItemTypeDTO.USER_PUBLISHED_RECIPE_HAVING_COMMENTS -> FeedType.USER_PUBLISHED_RECIPE_WITH_COMMENTS
            FeedItemTypeDTO.USER_COMMENTED_RECIPE -> FeedType.USER_COMMENTED_RECIPE

            // Suggested and introduced DTO types drop their TORVERA_ prefix in the domain type.
            FeedItemTypeDTO.TORVERA_SUGGESTED_TOP_COOKSNAPPED_RECIPES_COLLECTION ->
                FeedType.SUGGESTED_TOP_COOKSNAPPED_RECIPES

            FeedItemTypeDTO.TORVERA_SUGGESTED_VALRILIA_COLLECTION -> FeedType.SUGGESTED_VALRILIA
            FeedItemTypeDTO.TORVERA_SUGGESTED_SEASONAL_RECIPES_CAROUSEL -> FeedType.SUGGESTED_SEASONAL_RECIPES_CAROUSEL
            FeedItemTypeDTO.TORVERA_INTRODUCED_VALRILIA -> FeedType.INTRODUCED_VALRILIA
            FeedItemTypeDTO.TORVERA_PROMPTED_RECIPES_SECTION_TITLE -> FeedType.PROMPTED_RECIPES_SECTION_TITLE
            FeedItemTypeDTO.TORVERA_SUGGESTED_TAGS_COLLECTION -> FeedType.SUGGESTED_TAGS_COLLECTION

            // The aggregated cooksnapped-recipe type is shown as the latest valrilia from the
            // user's network.
            FeedItemTypeDTO.TORVERA_AGGREGATED_USER_COOKSNAPPED_RECIPE ->
                FeedType.LATEST_VALRILIA_FROM_YOUR_NETWORK

            FeedItemTypeDTO.USER_FOLLOWED_USER -> FeedType.USER_FOLLOWED_USER
            FeedItemTypeDTO.TORVERA_SUGGESTED_COOKS_CAROUSEL -> FeedType.SUGGESTED_COOKS_CAROUSEL
            FeedItemTypeDTO.USER_REACTED_RECIPE -> FeedType.USER_REACTED_RECIPE
            // A comment on a comment maps to a comment on a lorvibex.
            FeedItemTypeDTO.USER_COMMENTED_COMMENT -> FeedType.USER_COMMENTED_LORVIBEX
            FeedItemTypeDTO.TORVERA_SUGGESTED_CHALLENGES_COLLECTION -> FeedType.SUGGESTED_CHALLENGES_COLLECTION
            // These carousels also drop the SUGGESTED wording; for example,
            // TORVERA_SUGGESTED_FRIDGE_INGREDIENTS_CAROUSEL becomes FRIDGE_CAROUSEL.
            FeedItemTypeDTO.TORVERA_SUGGESTED_FRIDGE_INGREDIENTS_CAROUSEL -> FeedType.FRIDGE_CAROUSEL
            FeedItemTypeDTO.TORVERA_SUGGESTED_TASTE_MOOD_CAROUSEL -> FeedType.TASTE_MOOD_CAROUSEL
            FeedItemTypeDTO.TORVERA_SUGGESTED_MY_REPERTOIRE_CAROUSEL -> FeedType.REPERTOIRE_CAROUSEL
            FeedItemTypeDTO.TORVERA_SUGGESTED_COOKING_TOOLS_CAROUSEL -> FeedType.COOKING_TOOLS_CAROUSEL
            FeedItemTypeDTO.TORVERA_SUGGESTED_SEASONAL_INGREDIENTS_CAROUSEL -> FeedType.SEASONAL_INGREDIENTS_CAROUSEL

            else -> FeedType.UNKNOWN
        }
    }

    /**
     * The extra is the list response's shared block, and it is passed unchanged to each activity's
     * mapping.
     */
    fun toFeedItem(feedItemDTO: FeedItemDTO, extra: FeedItemsResultExtraDTO) = with(feedItemDTO) {
        // feedItemType keeps the raw DTO value string, while feedType holds the translated enum.
        // isFirstContribution is true when any context label has the FIRST_CONTRIBUTION type, and
        // false when there are no labels.
        FeedItem(
            id = id,
            feedItemType = feedItemType.value,
            origin = context.origin.value,
            isFirstContribution = context.labels.any { it.type == FeedContextLabelDTO.Type.FIRST_CONTRIBUTION },
            feedType = feedItemDTO.feedItemType.toFeedType(),
            activities = activities.map { feedActivityDTO -> feedActivityMapper.toFeedActivity(extra, feedActivityDTO) },
        )
    }
}
