/*
 * Converts a comment DTO without its replies into the Comment entity, handing users, images, the
 * commentable, mentions, reactions and reacter thumbnails to the injected mappers. Reaction
 * counts, the current user's reactions and relevant reacters come in as separate arguments rather
 * than from the DTO. They default to empty lists, so a caller that omits them gets no reaction
 * items and no reacters. Null click action and label values are turned into empty strings before
 * parsing.
 */
package app.mapper

import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentClickAction
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.RecipeCommentBody
import com.torvera.android.openapi.data.CommentWithoutRepliesDTO
import com.torvera.android.openapi.data.ReactionCountDTO
import com.torvera.android.openapi.data.UserThumbnailDTO
import org.joda.time.DateTime

class CommentMapper2(
    private val userMapper: UserMapper2,
    private val imageMapper: ImageMapper,
    private val commentableMapper: CommentableMapper,
    private val mentionMapper: MentionMapper,
    private val reactionsMapper: ReactionsMapper,
    private val userThumbnailMapper: UserThumbnailMapper
) {
    fun mapComment(
        commentWithoutRepliesDTO: CommentWithoutRepliesDTO,
        currentUserReactions: List<String> = emptyList(),
        reactionCounts: List<ReactionCountDTO> = emptyList(),
        relevantReacters: List<UserThumbnailDTO> = emptyList()
    ): Comment {
        return with(commentWithoutRepliesDTO) {
            val clickAction = CommentClickAction.parse(this.clickAction?.value.orEmpty())

            // Only the first attachment becomes the image, so further attachments are dropped and
            // no attachments gives a null image; a null editedAt stays null, while createdAt is
            // always wrapped in a DateTime.
            Comment(
                id.toString(),
                parentId?.toString(),
                cursor,
                RecipeCommentBody(body.orEmpty()),
                href.toString(),
                isRoot = root,
                repliesCount = repliesCount,
                totalRepliesCount = totalRepliesCount,
                createdAt = DateTime(createdAt),
                editedAt = editedAt?.let { DateTime(it) },
                user = userMapper.mapUser(user),
                clickAction = clickAction,
                image = attachments.firstOrNull()?.let { attachment ->
                    imageMapper.mapImage(attachment.image)
                },
                label = CommentLabel.parse(this.label?.value.orEmpty()),
                commentable = commentableMapper.mapToCommentable(commentable),
                mentions = mentions.map(mentionMapper::mapMention),
                reactions = reactionsMapper.toReactionItems(reactionCounts) {
                    // A reaction is flagged as the current user's when its key is in
                    // currentUserReactions; with the default empty list none are flagged.
                    it in currentUserReactions
                },
                relevantReacters = relevantReacters.map(userThumbnailMapper::mapToUserThumbnail),
            )
        }
    }
}
