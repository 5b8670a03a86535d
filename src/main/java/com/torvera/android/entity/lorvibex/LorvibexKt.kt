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
        recipeId = recipe.id.value,
        title = recipe.title,
        name = recipe.name,
        description = recipe.description,
        type = CommentableModelType.RECIPE
    )
    // selfCreated and href are taken from the recipe, not the lorvibex, and the paging cursor goes
    // into externalId.
    return Comment(
        id = lorvibexId.value.toString(),
        externalId = cursor,
        user = user,
        image = image,
        body = RecipeCommentBody(body = body),
        createdAt = createdAt,
        label = CommentLabel.LORVIBEX,
        commentable = commentable,
        reactions = reactions,
        relevantReactors = relevantReacters,
        selfCreated = recipe.selfCreated,
        href = recipe.href,
        editedAt = editedAt,
        replies = emptyList()
    )
}

/**
 * Targets the lorvibex itself as a root comment, keyed by its id as a string.
 */
fun Lorvibex.toCommentTarget(): CommentTarget {
    return CommentTarget(
        id = lorvibexId.value.toString(),
        name = user.name,
        emoji = user.torveraId,
        comment = "",
        type = CommentTarget.Type.ROOT_COMMENT,
        isRemoved = false
    )
}
