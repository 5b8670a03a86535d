/*
 * Pairs a reply with its root comment, both nullable, plus cursors.
 */
package com.torvera.android.entity

data class CommentThreadItemReplyPreview(
    val reply: Comment?,
    val rootComment: Comment?,
    val cursors: CommentCursorsBundle,
    val commentable: Commentable
)
