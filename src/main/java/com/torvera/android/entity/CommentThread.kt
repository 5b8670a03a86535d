/*
 * One loaded page of comments, its cursors and the commented item.
 */
package com.torvera.android.entity

data class CommentThread(
    val result: List<Comment>,
    val cursorsPair: CursorPair? = null,
    val commentable: Commentable
)
