/*
 * Fetches a page of replies under a root comment through the thread repository, continuing from
 * the item's cursor.
 */
package comment.ui

import app.comment.thread.CommentLevel
import app.comment.thread.LoadPageItem
import com.torvera.android.entity.CommentThreadReplies

// Lambda em CommentThreadComposeViewModel$loadPage$3$1
internal class LoadRepliesLambda(
    private val `this$0`: CommentThreadComposeViewModel,
    private val `$it`: LoadPageItem
) {
    public suspend operator fun invoke(): CommentThreadReplies {
        // The cast throws ClassCastException when the item's level is not CommentReply, so only
        // reply-level items may be passed here.
        return this.`this$0`.threadRepository.getCommentThreadItemReplies(
            (`$it`.level as CommentLevel.CommentReply).rootLevelId, `$it`.cursor
        )
    }
}
