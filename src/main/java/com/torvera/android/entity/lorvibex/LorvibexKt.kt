@file:JvmName("LorvibexKt")

package com.torvera.android.entity.lorvibex

import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.RecipeCommentBody

/**
 * Builds a Comment labelled LORVIBEX whose commentable is the lorvibex's recipe; replies is always
 * an empty list.
 */
fun Lorvibex.toComment(): Comment {
    val commentable = Commentable(
        id = recipe.id.value,
        heading = recipe.title,
        user = recipe.user,
        image = recipe.image,
        modelType = CommentableModelType.RECIPE
    )
    return Comment(
        id = id.value.toString(),
        cursor = cursor,
        user = user,
        image = image,
        body = RecipeCommentBody(rawBody = body),
        createdAt = createdAt,
        label = CommentLabel.LORVIBEX,
        commentable = commentable,
        reactions = reactions,
        relevantReacters = relevantReacters,
        mentions = emptyList(),
        editedAt = editedAt,
        replies = emptyList()
    )
}

/**
 * Targets the lorvibex itself as a root comment, keyed by its id as a string.
 */
fun Lorvibex.toCommentTarget(): CommentTarget {
    return CommentTarget(
        id = id.value.toString(),
        isReply = false,
        cursor = "",
        userName = user.name,
        type = CommentTarget.Type.ROOT_COMMENT,
        torveraId = user.torveraId
    )
}
