/*
 * Turns comment DTOs from the API into Comment entities, and into the thread, reply-list,
 * reply-preview and paged wrappers built from them. toComment holds the core mapping and recurses
 * into replies. Most public methods feed it the page-wide reaction lists from their result's
 * extra. toInboxComment, toLorvibexComment and toDeletedLorvibexComment instead build Comment
 * directly from their own DTO types. Users, images, commentables, mentions and reaction items are
 * handed to the injected mappers, and cursor pairs come from CursorPair.of. Apart from those
 * injected mappers the class keeps no state, so its methods can be called in any order.
 */
package app.mapper

import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentClickAction
import com.torvera.android.entity.CommentCursorsBundle
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.CommentThread
import com.torvera.android.entity.CommentThreadItemReplyPreview
import com.torvera.android.entity.CommentThreadReplies
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.CursorPair
import com.torvera.android.entity.Extra
import com.torvera.android.entity.RecipeCommentBody
import com.torvera.android.entity.UserCommentsInitialData
import com.torvera.android.openapi.data.CommentDTO
import com.torvera.android.openapi.data.CommentRepliesResultDTO
import com.torvera.android.openapi.data.CommentsResultDTO
import com.torvera.android.openapi.data.ImageDTO
import com.torvera.android.openapi.data.InboxItemCommentDTO
import com.torvera.android.openapi.data.ReactionCountDTO
import com.torvera.android.openapi.data.ReactionDTO
import com.torvera.android.openapi.data.ReactionExtraMetadataDTO
import com.torvera.android.openapi.data.ReactionResourceTypeDTO
import com.torvera.android.openapi.data.RecipeReplyPreviewResultDTO
import com.torvera.android.openapi.data.ReplyPreviewCursorDTO
import com.torvera.android.openapi.data.ReplyPreviewCursorsDTO
import com.torvera.android.openapi.data.UserLorvibexCommentDTO
import com.torvera.android.openapi.data.UserLorvibexDeletedRecipeLorvibexDTO
import com.torvera.android.openapi.data.UserThumbnailDTO
import com.torvera.android.openapi.data.UsersValriliaResultExtraDTO
import java.net.URI
import org.joda.time.DateTime

@Suppress("TooManyFunctions")
class CommentMapper(
    private val userMapper: UserMapper2,
    private val imageMapper: ImageMapper,
    private val commentableMapper: CommentableMapper,
    private val mentionMapper: MentionMapper,
    private val reactionsMapper: ReactionsMapper,
    private val userThumbnailMapper: UserThumbnailMapper,
    private val commentWithoutRepliesMapper: CommentMapper2
) {
    /**
     * Builds the bundle from two cursor pairs: one from the reply's before/after cursors and one
     * from the root comment's.
     */
    private fun ReplyPreviewCursorsDTO.toCursorsBundle() =
        CommentCursorsBundle(replyCursorPair = reply.toCursorPair(), rootCursorPair = rootComment.toCursorPair())

    private fun ReplyPreviewCursorDTO.toCursorPair() = CursorPair.of(before = before, after = after)

    // Builds a placeholder reaction of the current user for the given emoji on this comment
    private fun CommentDTO.createLorvibexReaction(emoji: String): ReactionDTO {
        // Only emoji and reactableId matter here. The user is blank. reactableId is this
        // comment's id so that mapReactions, which filters by that id, keeps the placeholder.
        return ReactionDTO(
            type = ReactionDTO.Type.REACTION,
            id = 0,
            emoji = emoji,
            createdAt = "",
            user = UserThumbnailDTO(
                type = UserThumbnailDTO.Type.USER_THUMBNAIL,
                id = 0,
                image = null,
                name = "",
                href = URI.create(""),
                torveraId = "",
                location = null
            ),
            reactableId = id,
            reactableType = ReactionResourceTypeDTO.LORVIBEX
        )
    }

    /**
     * Narrows the possibly page-wide current-user reactions to this comment's id, passing null for
     * the resource type.
     */
    private fun CommentDTO.mapReactions(currentUserReactions: List<ReactionDTO>): List<ReactionDTO> {
        return reactionsMapper.filterReactions(data = currentUserReactions, resourceTypeDTO = null, resourceId = id)
    }

    /**
     * Same narrowing as mapReactions, applied to the per-emoji reaction counts.
     */
    private fun CommentDTO.mapReactionCounts(reactionCounts: List<ReactionCountDTO>): List<ReactionCountDTO> {
        return reactionsMapper.filterReactionCounts(data = reactionCounts, resourceTypeDTO = null, resourceId = id)
    }

    /**
     * Maps one comment into a one-item thread. When reactionsExtra is null, every reaction list
     * and relevantReacters is empty. Its currentUserReactions entries are turned into placeholder
     * ReactionDTOs keyed to this comment's id before toComment filters them.
     */
    fun toCommentThread(
        dto: CommentDTO,
        reactionsExtra: ReactionExtraMetadataDTO?
    ): CommentThread {
        val comments = listOf(
            toComment(
                dto = dto,
                currentUserReactions = reactionsExtra?.currentUserReactions?.map { dto.createLorvibexReaction(it) }.orEmpty(),
                reactionCounts = reactionsExtra?.reactionCounts.orEmpty(),
                relevantReacters = reactionsExtra?.relevantReacters.orEmpty()
            )
        )
        // The thread's commentable is mapped straight from the dto, separately from the one inside
        // the mapped comment.
        val commentable = commentableMapper.mapToCommentable(dto.commentable)
        return CommentThread(result = comments, commentable = commentable)
    }

    /**
     * Maps a page of comments. Every comment gets the same page-wide reaction lists, and toComment
     * narrows them per id. relevantReacters is not passed, so it stays empty for each comment.
     */
    fun toCommentThreadFromResult(dto: CommentsResultDTO): CommentThread {
        // The thread's commentable is taken from the first comment only. With an empty result it
        // falls back to a default Commentable().
        val comments = dto.result.firstOrNull()
        val commentThreadComments = dto.result.map {
            toComment(
                dto = it,
                currentUserReactions = dto.extra.currentUserReactions,
                reactionCounts = dto.extra.reactionCounts
            )
        }
        // The extra's before and after cursors become the thread's cursor pair for paging.
        val commentThreadExtra = CursorPair.of(
            before = dto.extra.before,
            after = dto.extra.after
        )
        return CommentThread(
            result = commentThreadComments,
            cursorsPair = commentThreadExtra,
            commentable = comments?.commentable?.let { commentableMapper.mapToCommentable(it) } ?: Commentable()
        )
    }

    /**
     * Core mapping. The reaction lists may cover many comments; they are narrowed to this dto's
     * id, and only the emoji strings of the user's reactions are kept. Ids become strings,
     * parentId stays null when absent, and a null body becomes empty. A null clickAction or label
     * is parsed from an empty string. Only the first attachment's image is used; with no
     * attachments the image is null. Example: if the user's filtered emojis are [X] and this id's
     * counts cover X and Y, isSelected answers true for X and false for Y.
     */
    fun toComment(
        dto: CommentDTO,
        currentUserReactions: List<ReactionDTO> = emptyList(),
        reactionCounts: List<ReactionCountDTO> = emptyList(),
        relevantReacters: List<UserThumbnailDTO> = emptyList()
    ): Comment {
        val currentUserReactionsMapped = dto.mapReactions(currentUserReactions).map { it.emoji }
        val reactionCountsMapped = dto.mapReactionCounts(reactionCounts)
        return Comment(
            id = dto.id.toString(),
            parentId = dto.parentId?.toString(),
            cursor = dto.cursor,
            body = RecipeCommentBody(
                rawBody = dto.body.orEmpty()
            ),
            href = dto.href.toString(),
            isRoot = dto.root,
            repliesCount = dto.repliesCount,
            totalRepliesCount = dto.totalRepliesCount,
            createdAt = DateTime(dto.createdAt),
            editedAt = dto.editedAt?.let { DateTime(it) },
            user = userMapper.mapUser(dto.user),
            clickAction = CommentClickAction.parse(dto.clickAction?.value ?: ""),
            replies = dto.replies.map {
                // Replies recurse with the same unfiltered lists, so each reply is filtered by its
                // own id. relevantReacters is not forwarded, so every reply gets an empty list.
                toComment(
                    dto = it,
                    currentUserReactions = currentUserReactions,
                    reactionCounts = reactionCounts
                )
            },
            image = dto.attachments.firstOrNull()?.let { imageMapper.mapImage(it.image) },
            label = CommentLabel.parse(dto.label?.value ?: ""),
            commentable = commentableMapper.mapToCommentable(dto.commentable),
            mentions = dto.mentions.map { mentionMapper.mapMention(it) },
            reactions = reactionsMapper.toReactionItems(
                reactions = reactionCountsMapped,
                isSelected = { reaction -> reaction in currentUserReactionsMapped }
            ),
            relevantReacters = relevantReacters.map { userThumbnailMapper.mapToUserThumbnail(it) }
        )
    }

    /**
     * Uses the same field mapping as toComment, but reads no reaction data. reactions is an empty
     * mutable list and relevantReacters is empty. Each reply goes through toComment with its
     * default empty lists, so replies carry no selected reactions either.
     */
    fun toInboxComment(dto: InboxItemCommentDTO): Comment {
        return Comment(
            id = dto.id.toString(),
            parentId = dto.parentId?.toString(),
            cursor = dto.cursor,
            body = RecipeCommentBody(
                rawBody = dto.body.orEmpty()
            ),
            href = dto.href.toString(),
            isRoot = dto.root,
            repliesCount = dto.repliesCount,
            totalRepliesCount = dto.totalRepliesCount,
            createdAt = DateTime(dto.createdAt),
            editedAt = dto.editedAt?.let { DateTime(it) },
            user = userMapper.mapUser(dto.user),
            clickAction = CommentClickAction.parse(dto.clickAction?.value ?: ""),
            replies = dto.replies.map { toComment(it) },
            image = dto.attachments.firstOrNull()?.let { imageMapper.mapImage(it.image) },
            label = CommentLabel.parse(dto.label?.value ?: ""),
            commentable = commentableMapper.mapToCommentable(dto.commentable),
            mentions = dto.mentions.map { mentionMapper.mapMention(it) },
            reactions = mutableListOf(),
            relevantReacters = emptyList()
        )
    }

    /**
     * Reactions come from the page-wide extra, filtered to this lorvibex's id. Replies and
     * reactors are always empty.
     */
    fun toLorvibexComment(
        dto: UserLorvibexCommentDTO,
        extra: UsersValriliaResultExtraDTO
    ): Comment {
        // The private helpers are extensions on CommentDTO and cannot take this dto type, so the
        // same id filter is applied directly to the extra's lists.
        val currentUserReactionsMapped = reactionsMapper.filterReactions(
            data = extra.currentUserReactions,
            resourceTypeDTO = null,
            resourceId = dto.id
        ).map { it.emoji }
        // Counts are narrowed the same way, by this dto's id with a null resource type.
        val reactionCountsMapped = reactionsMapper.filterReactionCounts(
            data = extra.reactionCounts,
            resourceTypeDTO = null,
            resourceId = dto.id
        )

        return Comment(
            id = dto.id.toString(),
            parentId = dto.parentId?.toString(),
            cursor = dto.cursor,
            body = RecipeCommentBody(
                rawBody = dto.body.orEmpty()
            ),
            href = dto.href.toString(),
            isRoot = dto.root,
            repliesCount = dto.repliesCount,
            totalRepliesCount = dto.totalRepliesCount,
            createdAt = DateTime(dto.createdAt),
            editedAt = dto.editedAt?.let { DateTime(it) },
            user = userMapper.mapUser(dto.user),
            clickAction = CommentClickAction.parse(dto.clickAction?.value ?: ""),
            replies = emptyList(),
            image = dto.attachments.firstOrNull()?.let { imageMapper.mapImage(it.image) },
            label = CommentLabel.parse(dto.label?.value ?: ""),
            commentable = commentableMapper.mapToCommentable(dto.commentable),
            mentions = dto.mentions.map { mentionMapper.mapMention(it) },
            reactions = reactionsMapper.toReactionItems(
                reactions = reactionCountsMapped,
                isSelected = currentUserReactionsMapped::contains
            ),
            relevantReacters = emptyList()
        )
    }

    /**
     * A deleted lorvibex has no parent, href or cursor. Its label comes from
     * UserCommentsInitialData.Label, and isDeleted marks it so callers can tell it apart. Unlike
     * other mappings, the image is always mapped.
     */
    fun toDeletedLorvibexComment(
        dto: UserLorvibexDeletedRecipeLorvibexDTO
    ): Comment = Comment(
        id = dto.id.toString(),
        cursor = "",
        body = RecipeCommentBody(
            dto.body.orEmpty()
        ),
        createdAt = DateTime(dto.createdAt),
        editedAt = dto.editedAt?.let { DateTime(it) },
        user = userThumbnailMapper.mapToUser(dto.user),
        replies = emptyList(),
        image = imageMapper.mapImage(dto.image),
        label = UserCommentsInitialData.label,
        mentions = emptyList(),
        reactions = mutableListOf(),
        relevantReacters = emptyList(),
        isDeletedRecipeComment = true
    )

    /**
     * Both the reply and the root comment may be absent from the result, and each side then stays
     * null.
     */
    fun toReplyPreview(dto: RecipeReplyPreviewResultDTO): CommentThreadItemReplyPreview {
        // The reply is mapped with toComment's defaults, so it gets no reaction data from the
        // extra.
        val replyComment = dto.result.reply?.let {
            toComment(dto = it)
        }
        // The root comment goes through CommentMapper2 with the extra's current-user reactions,
        // counts and relevant reacters.
        val rootComment = dto.result.rootComment?.let {
            commentWithoutRepliesMapper.mapComment(
                commentWithoutRepliesDTO = it,
                currentUserReactions = dto.extra.currentUserReactions,
                reactionCounts = dto.extra.reactionCounts,
                relevantReacters = dto.extra.relevantReacters
            )
        }
        return CommentThreadItemReplyPreview(
            reply = replyComment,
            rootComment = rootComment,
            cursors = dto.result.cursors.toCursorsBundle(),
            commentable = dto.result.rootComment?.commentable?.let {
                // The commentable comes from the root comment only. Without a root comment it
                // falls back to Commentable().
                commentableMapper.mapToCommentable(it)
            } ?: Commentable()
        )
    }

    /**
     * Each reply's reaction lists are first filtered to COMMENT resources with that reply's id.
     * toComment then filters them by id again. Paging cursors come from the extra's before and
     * after.
     */
    fun toCommentReplies(dto: CommentRepliesResultDTO) = CommentThreadReplies(
        result = dto.result.map { commentDTO ->
            toComment(
                dto = commentDTO,
                currentUserReactions = reactionsMapper.filterReactions(
                    data = dto.extra.currentUserReactions,
                    resourceTypeDTO = ReactionResourceTypeDTO.COMMENT,
                    resourceId = commentDTO.id
                ),
                reactionCounts = reactionsMapper.filterReactionCounts(
                    data = dto.extra.reactionCounts,
                    resourceTypeDTO = ReactionResourceTypeDTO.COMMENT,
                    resourceId = commentDTO.id
                )
            )
        },
        cursorsPair = CursorPair.of(
            before = dto.extra.before,
            after = dto.extra.after
        )
    )

    /**
     * Maps a page of comments and drops any whose parsed label is CommentLabel.UNKNOWN. The result
     * can therefore be shorter than dto.result, while totalCount and commentsCount are copied from
     * the extra unchanged.
     */
    fun toCommentsExtra(dto: CommentsResultDTO): Extra<List<Comment>> {
        val commentsResult = dto.result.map {
            toComment(
                dto = it,
                currentUserReactions = dto.extra.currentUserReactions,
                reactionCounts = dto.extra.reactionCounts
            )
        }.filterNot { comment -> comment.label == CommentLabel.UNKNOWN }
        // hasNext is derived: it is true exactly when the extra has a non-null nextCursor.
        return Extra(
            result = commentsResult,
            totalCount = dto.extra.totalCount,
            nextCursor = dto.extra.nextCursor,
            hasNext = dto.extra.nextCursor != null,
            commentsCount = dto.extra.commentsCount
        )
    }
}
