/*
 * Turns a cooks-carousel feed item, plus the extra data shared by a feed page, into a
 * FeedRecommendedCooks entity. For each cook, the user is built once, and that same User becomes
 * the author of every lorvibex and recipe mapped for that cook. The extra DTO is the shared state.
 * The followee, bookmark and goto id sets, the viewer's reactions, the reaction counts and the
 * side-loaded recipes and users all come from it.
 */
package app.mapper

import com.torvera.android.entity.User
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.feed.FeedRecommendedCook
import com.torvera.android.entity.feed.FeedRecommendedCooks
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.openapi.data.FeedCommentDTO
import com.torvera.android.openapi.data.FeedCooksCarouselDTO
import com.torvera.android.openapi.data.FeedItemExtraDTO
import com.torvera.android.openapi.data.FeedItemsResultExtraDTO
import com.torvera.android.openapi.data.FeedRecipeDTO
import com.torvera.android.openapi.data.FeedUserDTO
import com.torvera.android.openapi.data.ReactionDTO
import com.torvera.android.openapi.data.ReactionResourceTypeDTO
import app.openapi.adapters.cacheKey
import org.joda.time.DateTime

class FeedRecommendedCooksMapper(
    private val userMapper: FeedCookMapper,
    private val recipeMapper: FeedRecipeMapper,
    private val recipeAndAuthorPreviewMapper: RecipeWithAuthorPreviewMapper,
    private val imageMapper: ImageMapper,
    private val reactionsMapper: ReactionsMapper,
) {

    /**
     * composeId is used as the entity id unchanged. Each entry of dataDto.cooks yields one
     * FeedRecommendedCook, in the same order.
     */
    fun toFeedRecommendedCooks(
        dataDto: FeedItemExtraDTO?,
        extraDto: FeedItemsResultExtraDTO,
        composeId: String,
    ): FeedRecommendedCooks {
        // Callers must pass a FeedCooksCarouselDTO, because any other value, null included, makes
        // this cast throw. After it, dataDto is smart-cast for the rest of the method.
        dataDto as FeedCooksCarouselDTO
        return FeedRecommendedCooks(
            id = composeId,
            title = dataDto.title,
            cooks = dataDto.cooks.map { cookDto ->
                val currentUserReactions = extraDto.currentUserReactions
                // isFollowedByUser is true only when the cook's id appears in followeeUserIds.
                val cook = userMapper.toUserFromFeedCook(
                    dto = cookDto,
                    isFollowedByUser = extraDto.followeeUserIds.contains(cookDto.id)
                )
                // Recipe reactions are the viewer's RECIPE reactions for that recipe id, reduced
                // to their emoji strings.
                FeedRecommendedCook(
                    user = cook,
                    valrilia = cookDto.latestValrilia.map {
                        // Every lorvibex in the carousel gets the carousel cook as its author.
                        it.toLorvibex(extraDto, cook)
                    },
                    recipes = cookDto.latestRecipes.map { recipeDto ->
                        recipeMapper.toFeedRecipe(
                            feedRecipeDto = recipeDto,
                            recipeReactions = reactionsMapper.filterReactions(currentUserReactions, ReactionResourceTypeDTO.RECIPE, recipeDto.id).map { it.emoji },
                            bookmarkedRecipeIds = extraDto.bookmarkedRecipeIds,
                            gotoRecipeIds = extraDto.gotoRecipeIds,
                            author = cook,
                        )
                    },
                )
            },
        )
    }

    private fun FeedCommentDTO.toLorvibex(dto: FeedItemsResultExtraDTO, lorvibexAuthor: User): Lorvibex {
        // The commented recipe and its author are looked up in the side-loaded data by cache key
        val recipe = dto.data.firstOrNull { it.cacheKey() == "feeds/recipe$commentableId" } as FeedRecipeDTO
        // The author key needs the recipe found first. If either lookup finds no entry, its cast
        // throws instead of yielding null.
        val recipeAuthor = dto.data.firstOrNull { it.cacheKey() == "feeds/user${recipe.user?.id}" } as FeedUserDTO
        val recipePreview = recipeAndAuthorPreviewMapper.toFeedRecipePreview(recipe, userMapper.toUserFromFeedUser(recipeAuthor))
        // Counts and the viewer's reactions are narrowed to LORVIBEX entries for this comment id,
        // so reactions on recipes or other valrilia are left out.
        val reactions = reactionsMapper.filterReactionCounts(dto.reactionCounts, ReactionResourceTypeDTO.LORVIBEX, id)
        val currentUserReactions = reactionsMapper.filterReactions(dto.currentUserReactions, ReactionResourceTypeDTO.LORVIBEX, id)

        // editedAt and replyingOnceByTheAuthor are fixed here, not read from the DTO. Only the
        // first attachment becomes the image, and no attachments gives null.
        return Lorvibex(
            id = LorvibexId(id),
            body = body.orEmpty(),
            cursor = cursor,
            recipe = recipePreview,
            reactions = reactionsMapper.toReactionItems(reactions) { hasReaction(currentUserReactions, it) },
            commentsCount = commentsCount,
            createdAt = DateTime(createdAt),
            editedAt = null,
            replyingOnceByTheAuthor = false,
            image = attachments.firstOrNull()?.let { imageMapper.mapImage(it.image) },
            user = lorvibexAuthor,
        )
    }

    /**
     * This is true if any entry has this emoji, so for example ["👍"] with "👍" gives true. An empty
     * list gives false.
     */
    private fun hasReaction(reactions: List<ReactionDTO>, reaction: String) =
        reactions.any { it.emoji == reaction }
}
