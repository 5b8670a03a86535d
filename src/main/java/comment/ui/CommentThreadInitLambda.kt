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
    private val `$items`: CommentThreadItemsSource,
    private val `this$0`: CommentThreadComposeViewModel,
    private val `$recipeTitle`: String,
    private val `$recipeId`: String,
    private val `$recipeOwnerUserId`: UserId,
    private val `$DEFAULT_RECIPE_IMAGE`: Image
) {
    /**
     * Collects until the items flow completes or the coroutine is cancelled. Every emitted list
     * rebuilds the whole screen state.
     */
    public suspend operator fun invoke() {
        `$items`.getItems().collect(CommentThreadInitLambda2(`this$0`, `$recipeTitle`, `$recipeId`, `$recipeOwnerUserId`, `$DEFAULT_RECIPE_IMAGE`))
    }
}

// Lambda em CommentThreadComposeViewModel$initCommentThread$1$1$1
internal class CommentThreadInitLambda2(
    private val `this$0`: CommentThreadComposeViewModel,
    private val `$recipeTitle`: String,
    private val `$recipeId`: String,
    private val `$recipeOwnerUserId`: UserId,
    private val `$DEFAULT_RECIPE_IMAGE`: Image
) : FlowCollector<List<CommentItem>> {
    /**
     * Each emission replaces screenState with a fresh Success, so the screen always follows the
     * latest item list.
     */
    override suspend fun emit(value: List<CommentItem>) {
        // Em caso de falha ao obter o utilizador atual, usa uma imagem vazia
        val userAvatar = suspendRunCatching {
            // The current user is read again on every emission.
            `this$0`.currentUserRepository.getCurrentUser().image
        }.getOrDefault(Image())
        val commentCount = `this$0`.getCommentCount(value)
        val screenState = `this$0`.screenState
        val label = `this$0`.initialData.label
        // Only CommentEntryItem entries are passed, so other item kinds never count as owner
        // comments.
        val ownerComments = `this$0`.getRecipeOwnerComments(
            value.filterIsInstance<CommentEntryItem>(),
            `$recipeOwnerUserId`
        )
        // Falls back to the default image when the commentable has none.
        val recipeImage = `this$0`.initialData.commentable.image ?: `$DEFAULT_RECIPE_IMAGE`
        screenState.value = Result.Success(
            CommentThreadComposeScreenState(
                currentUserImage = userAvatar,
                items = value,
                commentsCount = commentCount,
                commentLabel = label,
                recipeTitle = `$recipeTitle`,
                recipeId = `$recipeId`,
                recipeOwnerComments = ownerComments,
                recipeImage = recipeImage
            )
        )
    }
}
