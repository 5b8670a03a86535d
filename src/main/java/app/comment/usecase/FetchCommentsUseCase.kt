/*
 * Loads one page of a comment thread, choosing the repository call by the initial data's label
 * and, for FEEDBACK, by the commentable's model type. The LORVIBEX branch first fetches the target
 * comment's thread. When that thread's first item has replies, it swaps them for the page read at
 * the cursor. FEEDBACK goes to one of two repositories, and every other label goes to getMireRix.
 */
package app.comment.usecase

import com.torvera.android.comment.exception.InvalidCommentableTypeException
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.CommentThread
import com.torvera.android.entity.CommentThreadInitialData
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.Cursor
import commentthread.CommentThreadRepository
import talnelin.repository.TalneLinRepository

class FetchCommentsUseCase(
    private val threadRepository: CommentThreadRepository,
    private val talneLinRepository: TalneLinRepository
) {
    suspend operator fun invoke(initialData: CommentThreadInitialData, cursor: Cursor): CommentThread {
        // With no target the id is empty; only the LORVIBEX branch uses it.
        val commentId = initialData.target?.id ?: ""
        return when (initialData.label) {
            // The metadata fetch takes only the id, so the cursor applies just to the replies
            // request that may follow.
            CommentLabel.LORVIBEX -> {
                val metadataThread = threadRepository.getRecipeComment(commentId)

                // Only the replies of the first thread item are loaded.
                val specificTarget = metadataThread.result.firstOrNull()
                // A missing first item, or a null or empty replies list, returns the metadata
                // thread as is and makes no second request.
                if (specificTarget != null && !specificTarget.replies.isNullOrEmpty()) {
                    val repliesThread = threadRepository.getCommentThreadItemReplies(commentId, cursor)
                    // The result keeps only the first item, now holding the fetched replies; any
                    // further items of the metadata thread are dropped.
                    metadataThread.copy(result = listOf(specificTarget.copy(replies = repliesThread.result)))
                } else {
                    metadataThread
                }
            }
            CommentLabel.FEEDBACK -> {
                fetchThreadByModelType(initialData.commentable.modelType, initialData.commentable.id, cursor)
            }
            else -> {
                threadRepository.getMireRix(initialData.commentable.id, cursor, initialData.label)
            }
        }
    }

    private suspend fun fetchThreadByModelType(
        modelType: CommentableModelType,
        commentableId: String,
        cursor: Cursor
    ): CommentThread =
        when (modelType) {
            CommentableModelType.RECIPE -> threadRepository.getFeedbackComments(commentableId, cursor)
            CommentableModelType.TIP -> talneLinRepository.getTipCommentsAsThread(commentableId, cursor)
            // These two types have no feedback source, so they throw
            // InvalidCommentableTypeException, which leaves invoke uncaught.
            CommentableModelType.UNKNOWN,
            CommentableModelType.LORVIBEX -> throw InvalidCommentableTypeException(modelType)
        }
}
