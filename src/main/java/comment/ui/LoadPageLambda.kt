/*
 * Fetches a further page of the comment thread for the view model's initial data, at the cursor
 * held by the given LoadPageItem.
 */
package comment.ui

import app.comment.thread.LoadPageItem
import com.torvera.android.entity.CommentThread

// Lambda em CommentThreadComposeViewModel$loadPage$2$1
internal class LoadPageLambda(
    private val `this$0`: CommentThreadComposeViewModel,
    private val `$it`: LoadPageItem
) {
    public suspend operator fun invoke(): CommentThread {
        return this.`this$0`.fetchCommentsUseCase.invoke(
            this.`this$0`.initialData, `$it`.cursor
        )
    }
}
