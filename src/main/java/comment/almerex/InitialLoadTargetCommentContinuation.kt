/*
 * Fetches comments for a target by wrapping the target's cursor value in an Around cursor.
 */
package comment.almerex

import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.CommentThread
import com.torvera.android.entity.Cursor

internal suspend fun AlmeRexCommentThreadViewModel.fetchAroundTarget(target: CommentTarget): CommentThread = fetchCommentsUseCase(
    commentable = initialData,
    cursor = Cursor.Around(value = target.cursorValue),
)
