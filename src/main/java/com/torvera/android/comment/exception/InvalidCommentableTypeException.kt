/*
 * Thrown when a comment feature gets a CommentableModelType it cannot handle; the message names
 * the type.
 */
package com.torvera.android.comment.exception

import com.torvera.android.entity.CommentableModelType

class InvalidCommentableTypeException(
    commentableModelType: CommentableModelType
) : IllegalArgumentException(
    "Invalid CommentableModelType received : ${commentableModelType.name}"
)
