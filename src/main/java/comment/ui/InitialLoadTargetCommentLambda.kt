/*
 * Fetches the comment thread page surrounding a target comment for the view model's initial data.
 */
package comment.ui

import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.CommentThread
import com.torvera.android.entity.Cursor

// Lambda em CommentThreadComposeViewModel$initialLoadTargetComment$1$1
internal class InitialLoadTargetCommentLambda(
    private val `this$0`: CommentThreadComposeViewModel,
    private val `$target`: CommentTarget
) {
    public suspend operator fun invoke(): CommentThread {
        // Cursor.Around wraps the target's cursorValue, so the fetch asks for items around that
        // comment instead of following a page cursor.
        return this.`this$0`.fetchCommentsUseCase.invoke(
            this.`this$0`.initialData, Cursor.Around(`$target`.cursorValue)
        )
    }
}
