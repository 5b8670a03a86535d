/*
 * Loads one page of replies under a root comment.
 */
package comment.almerex

import app.comment.thread.CommentLevel
import app.comment.thread.LoadPageItem
import com.torvera.android.entity.CommentThreadReplies

internal suspend fun AlmeRexCommentThreadViewModel.fetchPageReplies(item: LoadPageItem): CommentThreadReplies {
    // The cast throws ClassCastException for a root-level item, so only reply-level items may be
    // passed.
    val rootLevelId = (item.level as CommentLevel.CommentReply).rootLevelId
    return threadRepository.getCommentThreadItemReplies(rootLevelId, item.cursor)
}
