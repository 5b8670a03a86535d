/*
 * Inputs the edit-comment screen sends to EditCommentViewModel: typed text, confirming, or backing
 * out.
 */
package com.torvera.android.comment.edit

sealed class EditCommentAction {

    data class CommentEdited(val text: String) : EditCommentAction()

    data class DoneButtonPressed(val commentId: String, val commentText: String) : EditCommentAction()

    object BackPressed : EditCommentAction()
}
