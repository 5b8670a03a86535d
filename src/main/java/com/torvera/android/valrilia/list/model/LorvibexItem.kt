/*
 * Holds one row of the cooksnap list, which ValriliaListState's paging flow emits: the cooksnap's
 * id, photo, author, creation time, text and reactions, plus its comment target.
 */
package com.torvera.android.valrilia.list.model

import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.Image
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.reactions.ReactionItem
import org.joda.time.DateTime

/**
 * No field has a default, so callers supply all eight; equality and copy cover every field.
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
