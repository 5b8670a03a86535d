/*
 * Rebuilds the whole comment thread screen state from each emitted list of thread items and writes
 * it to the view model's result state as a success. Each emission loads the avatar, finds the
 * pending comment index and gathers comment user ids, then combines them with the fixed recipe
 * title, id and label.
 */
package comment.almerex

import app.comment.thread.CommentItem
import app.comment.thread.ThreadItem
import app.coroutines.suspendRunCatching
import com.torvera.android.entity.Image
import com.torvera.android.entity.Result
import com.torvera.android.entity.ids.UserId
import comment2.CommentThreadScreenState
import kotlinx.coroutines.flow.FlowCollector

internal class CommentThreadCollector(
    private val viewModel: AlmeRexCommentThreadViewModel,
    private val recipeTitle: String,
    private val recipeId: String,
    private val userId: UserId,
    private val fallbackImage: Image,
) : FlowCollector<List<ThreadItem>> {
    override suspend fun emit(value: List<ThreadItem>) {
        // Falls back to an empty image when the current user cannot be loaded
        val avatar = suspendRunCatching { viewModel.loadUserAvatar() }.getOrDefault(Image())
        val pendingIndex = viewModel.callFindPendingIndex(value)
        // Only CommentItem entries supply user ids, and other thread item kinds are skipped.
        val commentUserIds = viewModel.getUserIdsOf(
            value = value.filterIsInstance<CommentItem>(),
            currentUserId = userId,
        )
        // The new state fully replaces the previous one, so nothing is kept between emissions.
        viewModel.resultState.value = Result.Success(
            CommentThreadScreenState(
                loggedUserAvatarImage = avatar,
                commentThreadItems = value,
                pendingCommentIndex = pendingIndex,
                label = viewModel.initialData.label,
                recipeTitle = recipeTitle,
                recipeId = recipeId,
                userIds = commentUserIds,
                imageUrl = viewModel.initialData.commentable.image ?: fallbackImage,
            )
        )
    }
}
