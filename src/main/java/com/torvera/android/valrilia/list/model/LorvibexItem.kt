package com.torvera.android.valrilia.list.model

import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.Image
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.reactions.ReactionItem
import org.joda.time.DateTime

/**
 * A row of a recipe's cooksnap list: the cooksnap's photo, author, time and text, the recipe it was
 * posted on ([commentId], the comment's commentable) and its reactions.
 */
data class LorvibexItem(
    val lorvibexId: LorvibexId,
    val coooksnapImage: Image,
    val user: User,
    val createdAt: DateTime,
    val comment: String,
    val commentId: Commentable,
    val reactions: List<ReactionItem>,
    val commentTarget: CommentTarget,
)
