/*
 * Collects the thread's item lists from CommentThreadItemsSource and turns each emitted list into
 * a complete screen state, which it publishes as a success result on the view model.
 * CommentThreadInitLambda starts the collection and passes the recipe details to
 * CommentThreadInitLambda2, which does the work for each list.
 */
package comment.ui

import app.comment.source.CommentThreadItemsSource
import app.comment.thread.CommentEntryItem
import app.comment.thread.CommentItem
import app.coroutines.suspendRunCatching
import com.torvera.android.entity.Image
import com.torvera.android.entity.Result
import com.torvera.android.entity.ids.UserId
import comment2.CommentThreadComposeScreenState
import kotlinx.coroutines.flow.FlowCollector

// Lambda em CommentThreadComposeViewModel$initCommentThread$1$1
internal class CommentThreadInitLambda(
    private val items: CommentThreadItemsSource,
    private val viewModel: CommentThreadComposeViewModel,
    private val recipeTitle: String,
    private val recipeId: String,
    private val recipeOwnerUserId: UserId,
    private val defaultRecipeImage: Image
) {
    public suspend operator fun invoke() {
        // collect suspends until the items flow completes or the coroutine is cancelled, so every
        // new list overwrites the previous screen state.
        items.getItems().collect(CommentThreadInitLambda2(viewModel, recipeTitle, recipeId, recipeOwnerUserId, defaultRecipeImage))
    }
}

// Lambda em CommentThreadComposeViewModel$initCommentThread$1$1$1
internal class CommentThreadInitLambda2(
    private val viewModel: CommentThreadComposeViewModel,
    private val recipeTitle: String,
    private val recipeId: String,
    private val recipeOwnerUserId: UserId,
    private val defaultRecipeImage: Image
) : FlowCollector<List<CommentItem>> {
    override suspend fun emit(value: List<CommentItem>) {
        // Em caso de falha ao obter o utilizador atual, usa uma imagem vazia
        val userAvatar = suspendRunCatching {
            viewModel.currentUserRepository.getCurrentUser().image
        }.getOrDefault(Image())
        // The count is taken from the full emitted list, before any filtering by item kind.
        val commentCount = viewModel.getCommentCount(value)
        val screenState = viewModel.screenState
        val label = viewModel.initialData.label
        // Only CommentEntryItem elements reach the owner lookup; other item kinds in the list are
        // dropped before the call.
        val ownerComments = viewModel.getRecipeOwnerComments(
            value.filterIsInstance<CommentEntryItem>(),
            recipeOwnerUserId
        )
        // The commentable's own image wins, and defaultRecipeImage is used only when that image is
        // null.
        val recipeImage = viewModel.initialData.commentable.image ?: defaultRecipeImage
        // The state is rebuilt from scratch on each emission, so no value from an earlier list
        // carries over.
        screenState.value = Result.Success(
            CommentThreadComposeScreenState(
                currentUserImage = userAvatar,
                items = value,
                commentsCount = commentCount,
                commentLabel = label,
                recipeTitle = recipeTitle,
                recipeId = recipeId,
                recipeOwnerComments = ownerComments,
                recipeImage = recipeImage
            )
        )
    }
}
