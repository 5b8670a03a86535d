/*
 * Models the comments screen as one of five states: idle, loading, refreshing, a failure carrying
 * its throwable, or loaded comments.
 */
package app.comments

import com.torvera.android.entity.Comment

sealed class CommentsState {
    /**
     * resetScrollPosition is true unless a caller passes false.
     */
    data class Success(
        val commentsList: List<Comment>,
        val totalComments: Int,
        val resetScrollPosition: Boolean = true
    ) : CommentsState()

    object Loading : CommentsState()
    data class Error(val error: Throwable) : CommentsState()
    object Idle : CommentsState()
    object Refreshing : CommentsState()
}
