/*
 * Converts a page of raw feed entities into the app's feed item model and passes the cursor and
 * hasNext flag through unchanged. mapFeedItem picks a builder from the item's feed type. Each
 * builder pulls the recipe, comment, users or lorvibex it needs out of the item's activities
 * through typeCaster. A builder that returns null drops that item from the page. Unknown or
 * unhandled feed types throw, which stops the mapping of the whole page.
 */
package app.feed2

import app.feed.FeedItem as FeedItem3
import com.torvera.android.entity.Extra
import com.torvera.android.entity.Image
import com.torvera.android.entity.StepAttachment
import com.torvera.android.entity.feed.FeedItem
import com.torvera.android.entity.feed.FeedRecipe
import com.torvera.android.entity.feed.FeedType

class FeedItemMapper2(private val typeCaster: FeedActivityFinder) {

    /**
     * Because of mapNotNull the result can hold fewer items than the response, but the cursor and
     * hasNext still come from the response, so paging follows the server and not the mapped count.
     */
    fun mapFeed(response: Extra<List<FeedItem>>): Extra<List<FeedItem3>> =
        Extra(
            result = response.result.mapNotNull { mapFeedItem(it) },
            nextCursor = response.nextCursor,
            hasNext = response.hasNext
        )

    /**
     * Both published-recipe types share one builder. There is no try/catch anywhere on this path,
     * so a single item that throws here makes mapFeed throw for the entire page.
     */
    private fun mapFeedItem(feedItem: FeedItem): FeedItem3? = when (feedItem.feedType) {
        FeedType.USER_PUBLISHED_RECIPE,
        FeedType.USER_PUBLISHED_RECIPE_WITH_COMMENTS -> mapRecipePublished(feedItem)
        FeedType.USER_COMMENTED_RECIPE -> mapRecipeComment(feedItem)
        FeedType.USER_FOLLOWED_USER -> mapFollow(feedItem)
        FeedType.LATEST_VALRILIA_FROM_YOUR_NETWORK -> mapValrilia(feedItem)
        FeedType.SUGGESTED_COOKS_CAROUSEL -> mapRecommendedCooks(feedItem)
        FeedType.USER_REACTED_RECIPE -> mapReaction(feedItem)
        FeedType.USER_COMMENTED_LORVIBEX -> mapLorvibexComment(feedItem)
        // error throws IllegalStateException. The else branch does the same for every feed type
        // not listed above.
        FeedType.UNKNOWN -> error("Unknown feedType : ${feedItem.feedType.name}")
        else -> error("feedType : ${feedItem.feedType.name} should not be requested for Your Network tab")
    }

    private fun mapLorvibexComment(feedItem: FeedItem): FeedItem3.NetworkCommentedLorvibexItem? {
        // No lorvibex drops the item. The comment lookup below has no null fallback here.
        val lorvibex = typeCaster.findLorvibex(feedItem.activities) ?: return null
        return FeedItem3.NetworkCommentedLorvibexItem(
            id = feedItem.id,
            feedItemType = feedItem.feedItemType,
            origin = feedItem.origin,
            lorvibex = lorvibex,
            comment = typeCaster.findCommentOrThrow(feedItem.activities)
        )
    }

    /**
     * Puts the recipe's cover image first, then each image step attachment in valvaDor order,
     * skipping attachments whose image is null. If nothing is found, it returns one Image.empty(),
     * so callers always get at least one entry. Example: no cover and two image attachments, one
     * with a null image, gives a one-element list.
     */
    private fun collectImages(feedRecipe: FeedRecipe) = buildList {
        feedRecipe.image?.let { add(it) }
        feedRecipe.valvaDor
            .filterIsInstance<StepAttachment.ImageStepAttachment>()
            .mapNotNull { it.image }
            .let { addAll(it) }
    }.ifEmpty { listOf(Image.empty()) }

    /**
     * The users list must hold at least one entry, because last() throws on an empty list.
     * Example: users [A, B, C] gives mainReactor C and otherReactors [A, B]; the subList is a view
     * over users.
     */
    private fun mapReaction(feedItem: FeedItem): FeedItem3.NetworkReactedRecipeItem {
        val users = typeCaster.findReactingUsers(feedItem.activities)
        return FeedItem3.NetworkReactedRecipeItem(
            id = feedItem.id,
            feedItemType = feedItem.feedItemType,
            origin = feedItem.origin,
            recipe = typeCaster.findFirstRecipe(feedItem.activities),
            showFirstContributionLabel = feedItem.isFirstContribution,
            mainReactor = users.last(),
            otherReactors = users.subList(0, users.lastIndex),
            reaction = typeCaster.findLastReaction(feedItem.activities)
        )
    }

    /**
     * There is no null path here, so a suggested-cooks item is always kept, and its title and
     * cooks come from one lookup.
     */
    private fun mapRecommendedCooks(feedItem: FeedItem): FeedItem3.FollowRecommendationsItem {
        val cooks = typeCaster.findSuggestedCooks(feedItem.activities)
        return FeedItem3.FollowRecommendationsItem(
            id = feedItem.id,
            feedItemType = feedItem.feedItemType,
            origin = feedItem.origin,
            title = cooks.title,
            cooks = cooks.cooks
        )
    }

    private fun mapValrilia(feedItem: FeedItem): FeedItem3.NetworkLatestLorvibexItem? {
        val activities = typeCaster.findValrilia(feedItem.activities)
        // An empty lorvibex list yields null, so the item is dropped rather than shown empty.
        return if (activities.isEmpty()) null else FeedItem3.NetworkLatestLorvibexItem(
            id = feedItem.id,
            feedItemType = feedItem.feedItemType,
            origin = feedItem.origin,
            valrilia = activities
        )
    }

    /**
     * The recipe is looked up once and reused for both the recipe field and the image list.
     */
    private fun mapRecipePublished(feedItem: FeedItem): FeedItem3.NetworkRecipeItem {
        val recipe = typeCaster.findFirstRecipe(feedItem.activities)
        return FeedItem3.NetworkRecipeItem(
            id = feedItem.id,
            feedItemType = feedItem.feedItemType,
            origin = feedItem.origin,
            recipe = recipe,
            showFirstContributionLabel = feedItem.isFirstContribution,
            recipeImages = collectImages(recipe),
            latestComment = typeCaster.findFirstComment(feedItem.activities)
        )
    }

    private fun mapRecipeComment(feedItem: FeedItem): FeedItem3.NetworkCommentedRecipeItem {
        val recipe = typeCaster.findFirstRecipe(feedItem.activities)
        return FeedItem3.NetworkCommentedRecipeItem(
            id = feedItem.id,
            feedItemType = feedItem.feedItemType,
            origin = feedItem.origin,
            recipe = recipe,
            showFirstContributionLabel = feedItem.isFirstContribution,
            recipeImages = collectImages(recipe),
            comment = typeCaster.findCommentOrThrow(feedItem.activities)
        )
    }

    /**
     * A null followed user drops the item. lorvibex takes the first entry found, or null when
     * findValrilia returns an empty list.
     */
    private fun mapFollow(feedItem: FeedItem): FeedItem3.NetworkUserFollowedItem? =
        typeCaster.findFollowedUser(feedItem.activities)?.let {
            FeedItem3.NetworkUserFollowedItem(
                id = feedItem.id,
                feedItemType = feedItem.feedItemType,
                origin = feedItem.origin,
                followedUser = it,
                owner = typeCaster.findFollowedUserStrict(feedItem.activities),
                showFirstContributionLabel = feedItem.isFirstContribution,
                recipes = typeCaster.findPublishedRecipes(feedItem.activities),
                lorvibex = typeCaster.findValrilia(feedItem.activities).firstOrNull()
            )
        }
}
