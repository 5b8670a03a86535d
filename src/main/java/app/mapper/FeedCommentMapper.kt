/*
 * Maps a feed comment DTO plus reactions supplied by the caller into the app's Comment entity, and
 * returns null when there is no DTO. Text, reply data, mentions and the image come from the DTO
 * through MentionMapper and ImageMapper. The reactions are attached unchanged.
 */
package app.mapper

import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentClickAction
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.RecipeCommentBody
import com.torvera.android.entity.User
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.openapi.data.FeedCommentDTO
import org.joda.time.DateTime

class FeedCommentMapper(
    private val imageMapper: ImageMapper,
    private val mentionMapper: MentionMapper,
) {
    fun mapComment(dto: FeedCommentDTO?, reactions: List<ReactionItem>): Comment? = dto?.run {
        // A null body becomes an empty string, and a null click action is parsed from an empty
        // string; editedAt, user and label are fixed values rather than read from the DTO.
        Comment(
            id = this.id.toString(),
            cursor = this.cursor,
            body = RecipeCommentBody(
                rawBody = this.body ?: "",
            ),
            createdAt = DateTime(this.createdAt),
            editedAt = null,
            user = User(),
            image = this.attachments.firstOrNull()?.let {
                // Only the first attachment is used, so a comment with no attachments has a null
                // image.
                imageMapper.mapImage(it.image)
            },
            clickAction = CommentClickAction.parse(this?.clickAction?.value ?: ""),
            label = CommentLabel.FEEDBACK,
            mentions = this.mentions.map { commentMention ->
                mentionMapper.mapMention(commentMention)
            },
            repliesCount = this.commentsCount,
            isRoot = this.rootComment,
            reactions = reactions
        )
    }
}
