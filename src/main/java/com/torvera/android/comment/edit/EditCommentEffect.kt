/*
 * One-shot signals for comment editing: whether the text changed, or a discard prompt.
 */
package com.torvera.android.comment.edit

sealed class EditCommentEffect {
    data class CommentChanged(val hasChanged: Boolean) : EditCommentEffect()
    object DiscardDialog : EditCommentEffect()
}
