/*
 * Defines the comment-related navigation actions as InboxAction subtypes. Because the class is
 * sealed, a when over LaunchCommentEvent can cover every destination.
 */
package app.inbox2

import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.Image
import com.torvera.android.entity.Recipe

sealed class LaunchCommentEvent : InboxAction() {
    data class LaunchCommentThreadScreen(val commentable: Commentable, val openKeyboard: Boolean, val label: CommentLabel) : LaunchCommentEvent()
    /**
     * Takes the Comment itself rather than a Commentable, plus a flag for whether the recipe is
     * mine.
     */
    data class LaunchCommentThreadScreenWithReply(val comment: Comment, val isRecipeMine: Boolean, val openKeyboard: Boolean) : LaunchCommentEvent()
    data class LaunchMediaPreview(val image: Image) : LaunchCommentEvent()
    data class LaunchAlmeRex(val recipe: Recipe, val comment: Comment) : LaunchCommentEvent()
}
