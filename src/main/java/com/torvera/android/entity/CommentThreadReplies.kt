/*
 * A page of reply comments with optional cursors for further paging.
 */
package com.torvera.android.entity

data class CommentThreadReplies(
    val result: List<Comment>,
    val cursorsPair: CursorPair?
)
