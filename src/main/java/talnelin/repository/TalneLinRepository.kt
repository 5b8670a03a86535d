/*
 * Fetches a tip's comments through the comment API and converts the response with the comment
 * mapper, either into an Extra-wrapped list or into a CommentThread; both methods send the same
 * request.
 */
package talnelin.repository

import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.CommentThread
import com.torvera.android.entity.Cursor
import com.torvera.android.entity.Extra
import app.openapi.CommentApi
import app.mapper.CommentMapper

class TalneLinRepository(
    private val commentMapper: CommentMapper,
    private val commentApi: CommentApi
) {
    /**
     * The cursor's subtype picks which one of after, before or around carries its value, and any
     * other cursor subtype sends all three as null.
     */
    suspend fun getTipComments(
        tipId: String,
        cursor: Cursor,
        label: CommentLabel,
        limit: Int
    ): Extra<List<Comment>> = commentMapper.toCommentsExtra(
        commentApi.getTipComments(
            tipId = tipId,
            after = (cursor as? Cursor.After)?.value,
            before = (cursor as? Cursor.Before)?.value,
            around = (cursor as? Cursor.Around)?.value,
            limit = limit,
            label = label.value
        )
    )

    /**
     * The label defaults to FEEDBACK and the limit to 20, and the response goes through the thread
     * mapper instead.
     */
    suspend fun getTipCommentsAsThread(
        tipId: String,
        cursor: Cursor,
        label: CommentLabel = CommentLabel.FEEDBACK,
        limit: Int = 20
    ): CommentThread = commentMapper.toCommentThreadFromResult(
        commentApi.getTipComments(
            tipId = tipId,
            after = (cursor as? Cursor.After)?.value,
            before = (cursor as? Cursor.Before)?.value,
            around = (cursor as? Cursor.Around)?.value,
            limit = limit,
            label = label.value
        )
    )
}
