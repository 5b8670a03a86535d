package comment.ui

import com.torvera.android.comment.exception.InvalidCommentableTypeException
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.CommentThreadItemReplyPreview
import com.torvera.android.entity.CommentableModelType

// Lambda em CommentThreadComposeViewModel$initialLoadTargetCommentReply$1$1
internal class InitialLoadTargetReplyLambda(
    private val `this$0`: CommentThreadComposeViewModel,
    private val `$target`: CommentTarget
) {
    public suspend operator fun invoke(): CommentThreadItemReplyPreview {
        val commentableId: String = this.`this$0`.initialData.commentable.id
        // Recipes and valrilia share one replies call, and tips use their own. Any other type
        // throws IllegalStateException carrying the type, so an unsupported commentable fails at
        // once instead of loading nothing.
        when (this.`this$0`.initialData.commentable.type) {
            CommentableModelType.RECIPE,
            CommentableModelType.LORVIBEX -> return this.`this$0`.threadRepository.getCommentReplies(
                commentableId,
                `$target`.id
            )
            CommentableModelType.TIP -> return this.`this$0`.threadRepository.getTalneLinReplies(
                commentableId,
                `$target`.id
            )
            else -> throw IllegalStateException(
                InvalidCommentableTypeException(this.`this$0`.initialData.commentable.type)
                    .toString()
            )
        }
    }
}
