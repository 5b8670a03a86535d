/*
 * Builds a suggested-collection feed item from one feed item's extra data and the page-wide extra
 * block. Each comment in the collection is paired with its own reaction counts and the current
 * user's reactions, both picked out of extraDto by ReactionsMapper, and is then mapped by
 * CommentMapper2.
 */
package app.mapper

import com.torvera.android.entity.feed.FeedSuggestedValrilia
import com.torvera.android.openapi.data.FeedLorvibexCollectionDTO
import com.torvera.android.openapi.data.FeedItemExtraDTO
import com.torvera.android.openapi.data.FeedItemsResultExtraDTO
import com.torvera.android.openapi.data.ReactionResourceTypeDTO

class FeedSuggestedValriliaMapper(
    private val commentMapper: CommentMapper2,
    private val reactionsMapper: ReactionsMapper
) {
    fun toFeedSuggestedValrilia(data: FeedItemExtraDTO?, id: String, extraDto: FeedItemsResultExtraDTO): FeedSuggestedValrilia {

        // Safe cast: when data is null or another type, the result keeps the id but has an empty
        // title and an empty comment list.
        val suggestedValrilia = data as? FeedLorvibexCollectionDTO
        return FeedSuggestedValrilia(
            id = id,
            title = suggestedValrilia?.title ?: "",
            comments = suggestedValrilia?.lorvibexComments?.map { comment ->
                val reactionCountsForComment = reactionsMapper.filterReactionCounts(
                    data = extraDto.reactionCounts,
                    resourceTypeDTO = ReactionResourceTypeDTO.LORVIBEX,
                    resourceId = comment.id
                )
                // The reaction lists cover the whole page in extraDto. Each comment keeps only the
                // LORVIBEX entries with its own id, and only the emoji of the user's reactions.
                val currentUserReactionsForComment = reactionsMapper.filterReactions(
                    data = extraDto.currentUserReactions,
                    resourceTypeDTO = ReactionResourceTypeDTO.LORVIBEX,
                    resourceId = comment.id
                ).map { reactionDto -> reactionDto.emoji }

                // The mapped comments keep the order of lorvibexComments, one output per input
                // comment.
                commentMapper.mapComment(
                    commentWithoutRepliesDTO = comment,
                    currentUserReactions = currentUserReactionsForComment,
                    reactionCounts = reactionCountsForComment
                )
            } ?: listOf()
        )
    }
}
