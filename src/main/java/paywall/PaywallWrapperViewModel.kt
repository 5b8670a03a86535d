package paywall

import androidx.lifecycle.ViewModel
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

sealed interface PaywallWrapperAction {
    /** The user leaves the paywall (back, up or the close item) that was opened with this find method and via. */
    data class ShowPayWall(val findMethod: FindMethod, val via: Via) : PaywallWrapperAction
}

sealed interface PaywallWrapperEvent {
    object Close : PaywallWrapperEvent
}

/** The main paywall's frame (its toolbar and back handling): leaving the paywall closes it. */
class PaywallWrapperViewModel : ViewModel() {
    private val eventChannel = Channel<PaywallWrapperEvent>(Channel.BUFFERED)
    val events: Flow<PaywallWrapperEvent> = eventChannel.receiveAsFlow()

    fun dispatch(action: PaywallWrapperAction) {
        when (action) {
            is PaywallWrapperAction.ShowPayWall -> eventChannel.trySend(PaywallWrapperEvent.Close)
        }
    }
}
