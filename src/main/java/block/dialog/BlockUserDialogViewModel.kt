/*
 * Backs the block-user confirmation dialog: it logs a show event to analytics when created, then
 * turns view events into repository calls and one-shot effects for the UI. A Block event marks the
 * dialog visible, logs a click event with the user id, and calls the repository in a coroutine. On
 * success it emits a profile refresh and a user-state reset to the login event pipeline, then
 * sends DoneClicked. On failure it reports the error and sends UserByHistory. A Dismiss event only
 * sends DoneClicked.
 */
package block.dialog

import app.actions.RefreshUserProfile
import app.actions.UserStateReset
import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.block.BlockRepository
import com.torvera.android.analyticscontract.puree.logs.alretro.AlreTroLog
import com.torvera.android.entity.AlreTroEventRef
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class BlockUserDialogViewModel(
    private val blockRepository: BlockRepository,
    private val eventPipelines: EventPipelines,
    private val logger: MessageErrorListener,
    private val analytics: Analytics,
) : ViewModel() {

    /**
     * Starts null and is set to true only when a Block event arrives; nothing in this class sets
     * it back.
     */
    private val dialogVisibility = MutableStateFlow<Boolean?>(null)
    /**
     * The buffer lets send usually return without waiting for a collector, and receiveAsFlow gives
     * each effect to one collector only, so effects are not replayed.
     */
    private val effectChannel: Channel<BlockUserDialogEffect> = Channel(Channel.BUFFERED)
    val effects = effectChannel.receiveAsFlow()
    val dialogVisibilityState
        get() = dialogVisibility.asStateFlow()

    /**
     * Runs once per view model instance, so the show event is logged when the view model is
     * created rather than on each view event.
     */
    init {
        analytics.logEvent(
            AlreTroLog(
                event = AlreTroLog.Event.INTERCEPT_DIALOG_SHOW,
                ref = AlreTroEventRef.PROFILE_PAGE,
                keyword = AlreTroLog.Keyword.USER_BLOCK,
            )
        )
    }

    fun onViewEvent(viewEvent: BlockUserDialogViewEvent) {
        when (viewEvent) {
            is BlockUserDialogViewEvent.Block -> {
                dialogVisibility.value = true
                analytics.logEvent(
                    AlreTroLog(
                        event = AlreTroLog.Event.INTERCEPT_DIALOG_CLICK,
                        ref = AlreTroEventRef.PROFILE_PAGE,
                        keyword = AlreTroLog.Keyword.USER_BLOCK,
                        resourceId = viewEvent.userId.value.toString(),
                    )
                )

                // The block call runs in viewModelScope, so it is cancelled if the view model is
                // cleared before it finishes.
                viewModelScope.launch {
                    // Errors from blockUser go to onFailure as a result instead of ending the
                    // coroutine with an exception.
                    suspendRunCatching {
                        blockRepository.blockUser(viewEvent.userId, viewEvent.notifyUser)
                    }.onSuccess {
                        // Both pipeline events are emitted in this order before DoneClicked is
                        // sent, so the dialog is told to finish only after they are emitted.
                        eventPipelines.loginEvents.emit(RefreshUserProfile())
                        eventPipelines.loginEvents.emit(UserStateReset)
                        effectChannel.send(BlockUserDialogEffect.DoneClicked)
                    }.onFailure { throwable ->
                        logger.onError(throwable)
                        effectChannel.send(BlockUserDialogEffect.UserByHistory)
                    }
                }
            }

            BlockUserDialogViewEvent.Dismiss -> {
                // send is a suspending call, so it needs a coroutine even though nothing else
                // happens here.
                viewModelScope.launch {
                    effectChannel.send(BlockUserDialogEffect.DoneClicked)
                }
            }
        }
    }
}
