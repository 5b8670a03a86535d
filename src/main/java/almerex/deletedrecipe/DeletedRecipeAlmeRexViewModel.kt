/*
 * Drives the deleted-recipe lorvibex screen. At construction it reads the arguments from the
 * SavedStateHandle, logs a show event and starts loading the item. Load results, a snackbar string
 * resource id, a deleted flag and a deleting flag are each held in a private MutableStateFlow.
 * Each is exposed read-only for the UI to collect. Deletion runs the repository delete, emits a
 * follow event and logs, in that order. It then sets either the deleted flag or the error message.
 * The UI is expected to call clearSnackbarMessage once a message has been shown.
 */
package almerex.deletedrecipe

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.CommentActionsDeletedRecipeCommentDeleted
import app.coroutines.suspendRunCatching
import app.events.EventPipelines
import com.torvera.android.analyticscontract.puree.logs.lorvibex.DeletedRecipeLorvibexDeleteLog
import com.torvera.android.analyticscontract.puree.logs.lorvibex.DeletedRecipeLorvibexShowLog
import com.torvera.android.entity.Result
import com.torvera.android.entity.ids.DeletedRecipeLorvibexId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.lorvibex.LorvibexRepository
import com.sellevik.android.recipe.search.restoftheworld.R

internal class DeletedRecipeAlmeRexViewModel(
    savedStateHandle: SavedStateHandle,
    private val analytics: Analytics,
    private val lorvibexRepository: LorvibexRepository,
    private val eventPipelines: EventPipelines,
) : ViewModel() {

    /**
     * Throws if the argument is missing, so the view model cannot be constructed without it.
     */
    private val args = DeletedRecipeAlmeRexFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val detailBundle = args.deletedRecipeAlmeRexBundle

    private val lorvibexState = MutableStateFlow<Result<DeletedRecipeAlmeRexViewState>>(Result.Loading)
    val lorvibexStateFlow: StateFlow<Result<DeletedRecipeAlmeRexViewState>> = lorvibexState.asStateFlow()

    /**
     * Null means no message is pending; otherwise this holds a string resource id.
     */
    private val snackbarMessageState = MutableStateFlow<Int?>(null)
    val snackbarMessage: StateFlow<Int?> = snackbarMessageState.asStateFlow()

    private val deletedState = MutableStateFlow(false)
    val deleted: StateFlow<Boolean> = deletedState.asStateFlow()

    private val deletingState = MutableStateFlow(false)
    val deleting: StateFlow<Boolean> = deletingState.asStateFlow()

    init {
        // Logged once per view model instance, before the first load starts.
        analytics.log(DeletedRecipeLorvibexShowLog(detailBundle.lorvibexId.value.toString()))
        loadDeletedRecipeLorvibex()
    }

    /**
     * Deletes the id passed in, which need not equal the id in detailBundle.
     */
    fun deleteDeletedRecipeLorvibex(lorvibexId: DeletedRecipeLorvibexId) {
        viewModelScope.launch {
            deletingState.value = true
            // All three steps share one failure path. If the delete succeeds but the emit or log
            // throws, deleted stays false and the error message is shown.
            suspendRunCatching {
                lorvibexRepository.deleteLorvibex(lorvibexId = lorvibexId)
                eventPipelines.followEvents.emit(CommentActionsDeletedRecipeCommentDeleted(lorvibexId.value.toString()))
                analytics.log(DeletedRecipeLorvibexDeleteLog(lorvibexId.value.toString()))
            }.apply {
                if (isSuccess) {
                    deletedState.value = true
                }
                if (exceptionOrNull() != null) {
                    snackbarMessageState.value = R.string.delete_lorvibex_error
                }
            }
            // Reset on both outcomes so the UI leaves its in-progress state either way.
            deletingState.value = false
        }
    }

    /**
     * StateFlow skips values equal to the current one, so a repeated error would not re-emit
     * unless the message is first cleared back to null.
     */
    fun clearSnackbarMessage() {
        snackbarMessageState.value = null
    }

    /**
     * Public so the UI can retry. Each call moves the state back to Loading before fetching.
     */
    fun loadDeletedRecipeLorvibex() {
        viewModelScope.launch {
            lorvibexState.value = Result.Loading
            // Maps Kotlin's Result into the entity Result: success wraps the built view state and
            // any thrown error becomes Result.Error.
            lorvibexState.value = suspendRunCatching {
                lorvibexRepository.getDeletedRecipeLorvibex(detailBundle.lorvibexId.value.toString()).run {
                    DeletedRecipeAlmeRexViewState(
                        lorvibexId = detailBundle.lorvibexId,
                        commentBody = body,
                        user = user,
                        image = image,
                        createdAt = createdAt,
                    )
                }
            }.fold(
                onSuccess = {
                    Result.Success(it)
                },
                onFailure = {
                    Result.Error(it)
                }
            )
        }
    }
}
