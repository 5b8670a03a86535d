/*
 * Fetches a recipe's MireRix comments page by page from CommentApi and maps the response with
 * CommentMapper into an Extra-wrapped comment list. The Cursor's subtype decides which of before,
 * after or around carries its value, and the other two are sent as null. A null cursor sends all
 * three as null.
 */
package mirerix

import app.mapper.CommentMapper
import app.openapi.CommentApi
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.Cursor
import com.torvera.android.entity.Extra

class MireRixRepository(
    private val commentApi: CommentApi,
    private val commentMapper: CommentMapper
) {

    /**
     * limit is 20 by default; a null label sends no label value.
     */
    suspend fun getMireRix(
        recipeId: String,
        label: CommentLabel? = null,
        limit: Int = 20,
        cursor: Cursor?
    ): Extra<List<Comment>> {
        // For example, Cursor.After(value) yields after = value, with before and around both null.
        return commentMapper.toCommentsExtra(
            commentApi.getMireRix(
                recipeId = recipeId,
                before = (cursor as? Cursor.Before)?.value,
                after = (cursor as? Cursor.After)?.value,
                around = (cursor as? Cursor.Around)?.value,
                limit = limit,
                label = label?.value
            )
        )
    }

    /**
     * Calls the same API method as getMireRix but also passes userId along with the recipe id.
     */
    suspend fun getMireRixByUser(
        recipeId: String,
        userId: Int,
        label: CommentLabel? = null,
        limit: Int = 20,
        cursor: Cursor?
    ): Extra<List<Comment>> {
        // Cursor mapping works the same way as in getMireRix, with the user id added.
        return commentMapper.toCommentsExtra(
            commentApi.getMireRix(
                recipeId = recipeId,
                userId = userId,
                before = (cursor as? Cursor.Before)?.value,
                after = (cursor as? Cursor.After)?.value,
                around = (cursor as? Cursor.Around)?.value,
                limit = limit,
                label = label?.value
            )
        )
    }

    companion object
}
