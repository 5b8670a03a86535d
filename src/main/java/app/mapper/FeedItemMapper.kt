/*
 * Builds feed recipes, users and comments from feed DTOs plus the shared extra block of a feed
 * result, which supplies embedded users, followee ids, bookmark and goto ids, reactions and
 * reaction counts. These are filtered per resource id before the injected mappers build each
 * entity. A DTO of the wrong subtype yields null, or a blank User in toUser.
 */
package app.mapper

import app.openapi.adapters.cacheKey
import com.torvera.android.entity.Comment
import com.torvera.android.entity.User
import com.torvera.android.entity.feed.FeedRecipe
import com.torvera.android.openapi.data.FeedCommentDTO
import com.torvera.android.openapi.data.FeedItemExtraDTO
import com.torvera.android.openapi.data.FeedItemsResultExtraDTO
import com.torvera.android.openapi.data.FeedRecipeDTO
import com.torvera.android.openapi.data.FeedUserDTO
import com.torvera.android.openapi.data.ReactionResourceTypeDTO

class FeedItemMapper(
    private val userMapper: FeedCookMapper,
    private val recipeMapper: FeedRecipeMapper,
    private val commentMapper: FeedCommentMapper,
    private val reactionsMapper: ReactionsMapper,
) {

    fun toFeedRecipe(dataDto: FeedItemExtraDTO?, extraDto: FeedItemsResultExtraDTO?): FeedRecipe? {
        val recipeDto = dataDto as? FeedRecipeDTO
        // The author is found in extraDto.data by matching cache keys with the recipe's user; with
        // no match, toUser gives a blank User.
        val userDto = extraDto?.data?.firstOrNull { it.cacheKey() == recipeDto?.user?.cacheKey() }
        val user = toUser(userDto, extraDto?.followeeUserIds)
        return recipeDto?.run {
            // With no extra block the recipe gets no current-user reactions; otherwise only the
            // emoji of reactions on this recipe id are kept.
            val userRecipeReactions = if (extraDto != null) {
                reactionsMapper.filterReactions(
                    data = extraDto.currentUserReactions,
                    resourceTypeDTO = ReactionResourceTypeDTO.RECIPE,
                    resourceId = id
                ).map {
                    it.emoji
                }
            } else {
                emptyList()
            }
            recipeMapper.toFeedRecipe(recipeDto, userRecipeReactions, extraDto?.bookmarkedRecipeIds, extraDto?.gotoRecipeIds, user)
        }
    }

    fun toUser(dataDto: FeedItemExtraDTO?, followeeUserIds: List<Int>?): User {
        val userDto = dataDto as? FeedUserDTO
        // Ids are widened to Long to compare with the user's id; a null list or user gives false.
        // Example: ids [5, 9] and user id 9 gives true.
        val isFollowee = followeeUserIds?.map { it.toLong() }?.contains(userDto?.id) ?: false
        return userDto?.let { userMapper.toUserFromFeedUser(it, isFollowee) } ?: User()
    }

    /**
     * Returns null when dataDto is not a FeedCommentDTO. Comment reactions are filtered under the
     * LORVIBEX resource type, for both the counts and the current user's reactions.
     */
    fun toComment(dataDto: FeedItemExtraDTO?, extraDto: FeedItemsResultExtraDTO): Comment? {
        val commentDto = dataDto as? FeedCommentDTO
        return commentDto?.run {
            val commentReactions = reactionsMapper.filterReactionCounts(
                data = extraDto.reactionCounts,
                resourceTypeDTO = ReactionResourceTypeDTO.LORVIBEX,
                resourceId = id
            )
            val currentUserCommentReactions = reactionsMapper.filterReactions(
                data = extraDto.currentUserReactions,
                resourceTypeDTO = ReactionResourceTypeDTO.LORVIBEX,
                resourceId = id
            )
            // A counted emoji is flagged when the current user also reacted with it.
            val reactionItems = reactionsMapper.toReactionItems(commentReactions) { reaction ->
                currentUserCommentReactions.any { it.emoji == reaction }
            }
            // Because run is inline, this return exits toComment directly.
            return commentMapper.mapComment(commentDto, reactionItems)
        }
    }
}
