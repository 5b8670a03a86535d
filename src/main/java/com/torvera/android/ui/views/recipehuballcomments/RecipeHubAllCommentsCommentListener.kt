package com.torvera.android.ui.views.recipehuballcomments

import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import commentlist.CommentListener
import recipe.comments.CommentsViewEventHandler

class RecipeHubAllCommentsCommentListener(
    private val recipeHubAllCommentsViewEventListener: CommentsViewEventHandler
) : CommentListener {

    override fun onCommentClicked(comment: Comment) {
        // Only comments labelled LORVIBEX produce a view event; clicks on any other label are
        // ignored here.
        when (comment.label) {
            CommentLabel.LORVIBEX -> {
                recipeHubAllCommentsViewEventListener.handleViewEvent(
                    ImageEditor2Args.ClickedOnLorvibexComment(comment)
                )
            }
            else -> Unit
        }
    }
}
