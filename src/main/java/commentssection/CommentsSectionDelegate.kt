/*
 * Drives the view state of a comments section for one commentable model. loadInitialState launches
 * a fetch on delegateScope and moves the state through LoadingState to Success or Error. Observers
 * read that state through state. reset puts it back to IdleState, and dispose cancels the scope.
 */
package commentssection

import app.coroutines.suspendRunCatching
import com.torvera.android.entity.CommentableModelType
import commentssection2.FetchMostRecentCommentDataUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@Suppress("TooGenericExceptionCaught")
class CommentsSectionDelegate(
    private val modelType: CommentableModelType,
    private val fetchMostRecentComment: FetchMostRecentCommentDataUseCase,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob()),
) {
    /**
     * Starts at IdleState. Only this class writes it; callers see it through the read-only state.
     */
    private val mutableState = MutableStateFlow<ViewState>(ViewState.IdleState)

    val state: StateFlow<ViewState> = mutableState

    fun dispose() {
        // After cancel, later launches on this scope never run their body, so
        // loadInitialState then leaves the state unchanged.
        delegateScope.cancel()
    }

    /**
     * This does not cancel a load that is running, so a fetch that finishes later can overwrite
     * IdleState.
     */
    fun reset() {
        mutableState.value = ViewState.IdleState
    }

    /**
     * Each call launches its own coroutine and does not cancel earlier ones, so overlapping loads
     * race and the last one to finish sets the state.
     */
    fun loadInitialState() {
        delegateScope.launch {
            suspendRunCatching {
                // This is set inside the catching block, so Loading is written before the fetch
                // suspends.
                mutableState.value = ViewState.LoadingState
                fetchMostRecentComment(modelType)
            }.onSuccess { recentCommentData ->
                mutableState.value = ViewState.Success(
                    recentCommentData.userAvatar,
                    recentCommentData.mostRecentComment,
                    recentCommentData.totalComment
                )
            }.onFailure {
                // Any Throwable from the fetch ends up here and is kept whole in Error.
                mutableState.value = ViewState.Error(it)
            }
        }
    }
}
