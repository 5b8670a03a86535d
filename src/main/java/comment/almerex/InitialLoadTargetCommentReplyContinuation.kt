package comment.almerex

import com.torvera.android.comment.exception.InvalidCommentableTypeException
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.CommentThreadItemReplyPreview
import com.torvera.android.entity.CommentableModelType

internal suspend fun AlmeRexCommentThreadViewModel.fetchTargetReplyPreview(target: CommentTarget): CommentThreadItemReplyPreview {
    val targetCommentable = initialData.commentable
    // Recipes and valrilia look replies up by comment id, while tips pass target.id as the
    // shortened tip id. Any other type throws IllegalStateException.
    return when (targetCommentable.type) {
        CommentableModelType.RECIPE, CommentableModelType.LORVIBEX -> threadRepository.getCommentReplies(
            targetId = targetCommentable.id,
            commentId = target.id,
        )

        CommentableModelType.TIP -> threadRepository.getTalneLinReplies(
            targetId = targetCommentable.id,
            shortenedTipId = target.id,
        )

        else -> error(InvalidCommentableTypeException(targetCommentable.type))
    }
}
