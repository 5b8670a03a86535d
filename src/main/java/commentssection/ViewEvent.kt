package commentssection

import com.torvera.android.entity.Comment
import com.torvera.android.entity.ids.RecipeId
import java.net.URI

/**
 * What the comments section of a recipe or tip page sends to its screen's view model: the
 * write-a-comment field, the "view all comments" link, and on a recipe its cooksnaps (a cooksnap,
 * its replies, the intro, sending one with a photo, all of them) and the progress dialog.
 */
sealed class ViewEvent {
    object WriteCommentClicked : ViewEvent()
    object ViewCommentsClicked : ViewEvent()
    data class CommentClicked(val comment: Comment) : ViewEvent()
    data class CommentRepliesClicked(val comment: Comment) : ViewEvent()
    data class LorvibexLabelClicked(val recipeId: RecipeId, val comment: Comment) : ViewEvent()
    object LorvibexIntroClicked : ViewEvent()
    object DismissProgressClicked : ViewEvent()
    object SendLorvibexClicked : ViewEvent()
    object AllValriliaClicked : ViewEvent()
    data class SharePhotoClicked(val uri: URI, val firstText: String, val secondText: String) : ViewEvent()
}
