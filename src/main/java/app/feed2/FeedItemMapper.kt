/*
 * Converts a paged response of FeedItem into FeedItem2 for the Inspiration tab. Only
 * USER_PUBLISHED_RECIPE items map, into an InspirationRecipeItem whose recipe comes from
 * FeedActivityFinder.findFirstRecipe. Every other feed type throws IllegalStateException through
 * error, so a single such item fails the whole page.
 */
package app.feed2

import app.feed.FeedItem2
import com.torvera.android.entity.Extra
import com.torvera.android.entity.feed.FeedItem
import com.torvera.android.entity.feed.FeedType

class FeedItemMapper(
    private val typeCaster: FeedActivityFinder,
) {
    private fun mapItem(item: FeedItem): FeedItem2.InspirationRecipeItem {
        // UNKNOWN, the listed retired types and any remaining type each throw, with messages that
        // tell the three cases apart.
        return when (item.feedType) {
            FeedType.USER_PUBLISHED_RECIPE -> item.toRecipeItem()
            FeedType.UNKNOWN -> error("Unknown feedType : ${item.feedType.name}")
            FeedType.SUGGESTED_TOP_COOKSNAPPED_RECIPES,
            FeedType.SUGGESTED_VALRILIA,
            FeedType.SUGGESTED_SEASONAL_RECIPES_CAROUSEL,
            FeedType.INTRODUCED_VALRILIA,
            FeedType.SUGGESTED_TAGS_COLLECTION,
            FeedType.PROMPTED_RECIPES_SECTION_TITLE,
            FeedType.SUGGESTED_COOKS_CAROUSEL,
            FeedType.SUGGESTED_CHALLENGES_COLLECTION,
            FeedType.FRIDGE_CAROUSEL,
            FeedType.TASTE_MOOD_CAROUSEL,
            FeedType.REPERTOIRE_CAROUSEL,
            FeedType.COOKING_TOOLS_CAROUSEL,
            FeedType.SEASONAL_INGREDIENTS_CAROUSEL,
            -> error("Unsupported anymore : ${item.feedType.name}")
            else -> error("feedType : ${item.feedType.name} should not be requested for Inspiration tab")
        }
    }

    private fun FeedItem.toRecipeItem(): FeedItem2.InspirationRecipeItem {
        // If no activity has a FeedRecipe subject, the recipe becomes FeedRecipe.empty and the
        // item is still built.
        return FeedItem2.InspirationRecipeItem(
            id = id,
            feedItemType = feedItemType,
            recipe = typeCaster.findFirstRecipe(activities),
            showFirstContributionLabel = isFirstContribution,
            origin = origin,
        )
    }

    fun mapResponse(response: Extra<List<FeedItem>>): Extra<List<FeedItem2>> {
        // map keeps the response order, and an exception from mapItem propagates, so no partial
        // page is returned.
        val resultFeedItems = response.result.map { it ->
            mapItem(it)
        }
        // Only the paging state is carried over from the response; other fields keep their defaults.
        return Extra(
            result = resultFeedItems,
            hasNext = response.hasNext,
            nextCursor = response.nextCursor,
        )
    }
}
