package ineligiblefreetrial

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

sealed interface IneligibleFreeTrialEvent {
    /** The page's link to premium's terms and privacy was clicked. */
    object OpenPrivacy : IneligibleFreeTrialEvent
}

sealed interface IneligibleFreeTrialEffect {
    /** Leave this page for the premium page. */
    object OpenPrivacy : IneligibleFreeTrialEffect
}

/** The blocker for a user the free trial is not open to: its link leads on to the premium page. */
class IneligibleFreeTrialViewModel : ViewModel() {
    private val effectChannel = Channel<IneligibleFreeTrialEffect>(Channel.BUFFERED)
    val effect: Flow<IneligibleFreeTrialEffect> = effectChannel.receiveAsFlow()

    fun onEvent(event: IneligibleFreeTrialEvent) {
        when (event) {
            IneligibleFreeTrialEvent.OpenPrivacy -> effectChannel.trySend(IneligibleFreeTrialEffect.OpenPrivacy)
        }
    }
}
