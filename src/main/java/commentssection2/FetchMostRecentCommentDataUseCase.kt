/*
 * Builds the summary for a commentable's comments: it fetches at most one feedback-labelled
 * comment from the recipe or tip repository, chosen by model type, then pairs it with the reported
 * comment total and the current user's image. Any other model type throws
 * InvalidCommentableTypeException before the current user is requested.
 */
package commentssection2

import com.torvera.android.comment.exception.InvalidCommentableTypeException
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.Cursor
import com.torvera.android.repository.currentuser.CurrentUserRepository
import commentssection.RecentCommentData
import mirerix.MireRixRepository
import talnelin.repository.TalneLinRepository

class FetchMostRecentCommentDataUseCase(
    private val commentableId: String,
    private val currentUserRepository: CurrentUserRepository,
    private val talneLinRepository: TalneLinRepository,
    private val commentsRepository: MireRixRepository,
) {
    suspend operator fun invoke(modelType: CommentableModelType): RecentCommentData {
        val comments = when (modelType) {
            // A limit of one is enough because only the first result is used; the total comes from
            // commentsCount, not the list size.
            CommentableModelType.RECIPE -> commentsRepository.getMireRix(
                recipeId = commentableId,
                label = CommentLabel.FEEDBACK,
                limit = 1,
                cursor = Cursor.After("")
            )

            // Same query as for recipes, against the tip repository; named arguments make the
            // differing parameter order harmless.
            CommentableModelType.TIP -> talneLinRepository.getTipComments(
                tipId = commentableId,
                cursor = Cursor.After(""),
                label = CommentLabel.FEEDBACK,
                limit = 1
            )

            else -> throw InvalidCommentableTypeException(modelType)
        }
        val currentUser = currentUserRepository.requireUser()

        // firstOrNull() gives null when no comment came back, so no feedback comment needs to
        // exist.
        return RecentCommentData(
            mostRecentComment = comments.result.firstOrNull(),
            totalComment = comments.commentsCount,
            userAvatar = currentUser.image
        )
    }
}
