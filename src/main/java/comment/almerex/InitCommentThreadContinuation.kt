/*
 * Feeds a thread item flow into a screen-state collector built from the given recipe details and
 * user.
 */
package comment.almerex

import app.comment.thread.ThreadItem
import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.UserId
import kotlinx.coroutines.flow.Flow

internal suspend fun AlmeRexCommentThreadViewModel.collectCommentThread(
    items: Flow<List<ThreadItem>>,
    recipeTitle: String,
    recipeId: String,
    userId: UserId,
    fallbackImage: Image
) {
    // This call suspends until the flow completes, and each list it emits overwrites the view
    // model's result state in turn.
    items.collect(
        CommentThreadCollector(
            viewModel = this,
            recipeTitle = recipeTitle,
            recipeId = recipeId,
            userId = userId,
            fallbackImage = fallbackImage,
        )
    )
}
