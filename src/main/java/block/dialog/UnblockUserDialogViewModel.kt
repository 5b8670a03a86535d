/*
 * Drives a dialog that confirms unblocking a user. Creating it logs a show event, and button
 * clicks from the view arrive through onViewEvent. An unblock click raises the progress flag, logs
 * the click, then calls the repository in a coroutine. On success it broadcasts profile-refresh
 * actions and asks the view to dismiss; on failure it reports the error and asks the view to show
 * one. One-shot effects travel through a buffered channel exposed as eventFlow.
 */
package block.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.alretro.AlreTroLog
import app.actions.RefreshUserProfile
import app.actions.UserActionObject
import app.block.BlockRepository
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import com.torvera.android.entity.AlreTroEventRef
import com.torvera.android.entity.UnblockDialogSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class UnblockUserDialogViewModel(
    private val blockRepository: BlockRepository,
    private val eventPipelines: EventPipelines,
    private val logger: MessageErrorListener,
    private val analytics: Analytics,
    private val unblockDialogSource: UnblockDialogSource
) : ViewModel() {

    /**
     * Null means no click has happened yet, and filterNotNull keeps collectors from seeing it
     * until a click sets the flag.
     */
    private val mutableUnblockInProgress = MutableStateFlow<Boolean?>(null)

    val unblockInProgress: Flow<Boolean>
        get() = mutableUnblockInProgress.filterNotNull()

    /**
     * With receiveAsFlow, each effect goes to just one collector, and send suspends only once the
     * buffer is full.
     */
    private val eventChannel = Channel<UnblockUserDialogEffect>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    fun onViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ViewEvent.OnUnblockButtonClicked -> {
                mutableUnblockInProgress.value = true
                analytics.track(
                    AlreTroLog(
                        event = AlreTroLog.Event.INTERCEPT_DIALOG_CLICK,
                        ref = getDialogEventRef(),
                        keyword = AlreTroLog.Keyword.USER_UNBLOCK,
                        resourceId = viewEvent.userId.value.toString()
                    )
                )
                // Launched in viewModelScope, so clearing the ViewModel cancels the pending
                // unblock.
                viewModelScope.launch {
                    suspendRunCatching {
                        blockRepository.unblockUser(viewEvent.userId)
                    }.onSuccess {
                        // Both user actions are emitted before the dismiss effect is sent.
                        eventPipelines.userActions.emit(RefreshUserProfile())
                        eventPipelines.userActions.emit(UserActionObject)
                        eventChannel.send(UnblockUserDialogEffect.DismissEffect)
                    }.onFailure {
                        logger.onError(it)
                        eventChannel.send(UnblockUserDialogEffect.ShowErrorEffect)
                    }
                }
            }
            ViewEvent.OnCancelButtonClicked -> viewModelScope.launch {
                eventChannel.send(UnblockUserDialogEffect.DismissEffect)
            }
        }
    }

    init {
        with(analytics) {
            track(
                AlreTroLog(
                    event = AlreTroLog.Event.INTERCEPT_DIALOG_SHOW,
                    ref = getDialogEventRef(),
                    keyword = AlreTroLog.Keyword.USER_UNBLOCK
                )
            )
        }
    }

    /**
     * Exhaustive over the two sources, so a new source needs a branch here.
     */
    private fun getDialogEventRef(): AlreTroEventRef {
        val eventRef = when (unblockDialogSource) {
            UnblockDialogSource.BLOCKED_LIST_PAGE -> AlreTroEventRef.BLOCKED_LIST_PAGE
            UnblockDialogSource.PROFILE_PAGE -> AlreTroEventRef.PROFILE_PAGE
        }
        return eventRef
    }
}
