/*
 * Models four section states: idle, loading, a failure holding its Throwable, or loaded data with
 * nullable image and comment.
 */
package commentssection

import com.torvera.android.entity.Comment
import com.torvera.android.entity.Image

sealed class ViewState {
    object IdleState : ViewState()
    object LoadingState : ViewState()
    data class Error(val error: Throwable) : ViewState()
    data class Success(
        val myImage: Image?,
        val mostRecentComment: Comment?,
        val totalComments: Int,
    ) : ViewState()
}
