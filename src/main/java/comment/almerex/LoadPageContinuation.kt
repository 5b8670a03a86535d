/*
 * Fetches one comment page for the commentable at the load item's cursor.
 */
package comment.almerex

import app.comment.thread.LoadPageItem
import com.torvera.android.entity.CommentThread

internal suspend fun AlmeRexCommentThreadViewModel.fetchPage(item: LoadPageItem): CommentThread = fetchCommentsUseCase(commentable = initialData, cursor = item.cursor)
