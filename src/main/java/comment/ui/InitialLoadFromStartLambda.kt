/*
 * Fetches the first page of the comment thread for the view model's initial data, starting at the
 * cursor carried by the given LoadPageItem.
 */
package comment.ui

import app.comment.thread.LoadPageItem
import com.torvera.android.entity.CommentThread

// Lambda em CommentThreadComposeViewModel$initialLoadFromStart$1$1
internal class InitialLoadFromStartLambda(
    private val `this$0`: CommentThreadComposeViewModel,
    private val `$loadInitial`: LoadPageItem
) {
    public suspend operator fun invoke(): CommentThread {
        return this.`this$0`.fetchCommentsUseCase.invoke(
            this.`this$0`.initialData, `$loadInitial`.cursor
        )
    }
}
