/*
 * Models one comment entry together with its author, reactions, replies and the commented item,
 * and turns it into the target and feed objects other code needs. Both Lorvibex conversions take
 * their id from the derived lorvibexId, so an id that is neither empty nor numeric makes them
 * throw. toLorvibex builds its recipe preview from `commentable`, while toLorvibexForFeedRecipe
 * takes it from a caller-supplied FeedRecipe. Both CommentTarget builders copy cursor, author name
 * and torveraId from this comment. Being Parcelable, an instance can be passed whole through
 * Android bundles and intents.
 */
package com.torvera.android.entity

import android.os.Parcelable
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.feed.FeedRecipe
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.inbox.InboxItemContent
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.entity.translation.TranslatableContent
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * Comment, reply or lorvibex entry. `id` must be empty or numeric whenever `lorvibexId` is read.
 */
@Parcelize
data class Comment(
    val id: String,
    val parentId: String? = null,
    val cursor: String,
    val body: RecipeCommentBody,
    val href: String? = null,
    val isRoot: Boolean = false,
    val repliesCount: Int = 0,
    val totalRepliesCount: Int = 0,
    val createdAt: DateTime?,
    val editedAt: DateTime?,
    val user: User,
    val clickAction: CommentClickAction = CommentClickAction.UNKNOWN,
    val replies: List<Comment> = emptyList(),
    val image: Image? = null,
    val label: CommentLabel,
    val commentable: Commentable = Commentable(),
    val mentions: List<Mention>,
    val reactions: List<ReactionItem> = emptyList(),
    val relevantReacters: List<UserThumbnail> = emptyList(),
    val commentsCount: Int = 0,
    val country: String = "",
    val language: String = "",
    val isDeletedRecipeComment: Boolean = false
) : Parcelable, InboxItemContent, TranslatableContent {

    /**
     * An empty id gives a default LorvibexId; "42" gives LorvibexId(42); a non-numeric id throws
     * NumberFormatException.
     */
    val lorvibexId get() = if (id.isEmpty()) LorvibexId() else LorvibexId(id.toLong())

    /** A recipe's feedback comment, discussed in the open; the others (a cooksnap's) are talked over privately. */
    val isRecipeDiscussion: Boolean
        get() = commentable.modelType == CommentableModelType.RECIPE && label == CommentLabel.FEEDBACK

    /**
     * The target type comes from clickAction, so REPLY gives COMMENT_REPLY and an unparsed action
     * gives UNKNOWN. isReply is taken from the caller alone, not from isRoot or parentId, so the
     * two can disagree.
     */
    fun toCommentTarget(isReply: Boolean): CommentTarget {
        return CommentTarget(
            id = id,
            isReply = isReply,
            cursor = cursor,
            userName = user.name,
            type = clickAction.toCommentTargetType(),
            torveraId = user.torveraId
        )
    }

    /**
     * Missing recipe heading becomes ""; replyingOnceByTheAuthor is always false because a
     * comment carries no such flag.
     */
    fun toLorvibex(): Lorvibex = Lorvibex(
        id = lorvibexId,
        cursor = cursor,
        body = body.rawBody,
        recipe = RecipeWithAuthorPreview(
            id = RecipeId(commentable.id),
            title = commentable.heading ?: "",
            image = commentable.image,
            user = commentable.user,
            country = country,
            language = language
        ),
        user = user,
        image = image,
        createdAt = createdAt,
        editedAt = editedAt,
        reactions = reactions,
        relevantReacters = relevantReacters,
        commentsCount = commentsCount,
        replyingOnceByTheAuthor = false
    )

    /**
     * The `user` argument shadows the author property and becomes the lorvibex's user; null title,
     * country or language become "".
     */
    fun toLorvibexForFeedRecipe(
        feedRecipe: FeedRecipe,
        user: User,
    ): Lorvibex = Lorvibex(
        id = lorvibexId,
        cursor = cursor,
        body = body.rawBody,
        recipe = RecipeWithAuthorPreview(
            id = feedRecipe.id,
            title = feedRecipe.title ?: "",
            image = feedRecipe.image,
            user = feedRecipe.user.toUserThumbnail(),
            country = feedRecipe.country ?: "",
            language = feedRecipe.language ?: ""
        ),
        user = user,
        image = image,
        createdAt = createdAt,
        editedAt = editedAt,
        reactions = reactions,
        relevantReacters = relevantReacters,
        commentsCount = commentsCount,
        replyingOnceByTheAuthor = false
    )

    /**
     * Picks parentId when it is non-blank, otherwise this comment's own id. For example, reply "7"
     * with parentId "3" targets "3", while a root whose parentId is null or "  " targets itself.
     * Cursor and user still come from this comment rather than the parent, and the type is always
     * ROOT_COMMENT with isReply false.
     */
    fun toRootCommentTarget(): CommentTarget {
        return CommentTarget(
            id = parentId.takeIf { !it.isNullOrBlank() } ?: id,
            isReply = false,
            cursor = cursor,
            userName = user.name,
            type = CommentTarget.Type.ROOT_COMMENT,
            torveraId = user.torveraId,
        )
    }
}
