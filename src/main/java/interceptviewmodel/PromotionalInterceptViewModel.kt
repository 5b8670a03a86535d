/*
 * Builds the sheet's state once at construction from the intercept metadata, and it never changes
 * afterwards. The sheet's one action goes in through onAction and comes out of events as a one-off
 * navigation request.
 */
package interceptviewmodel

import androidx.lifecycle.ViewModel
import com.torvera.android.entity.premium.promotions.PremiumInterceptMetadata
import interceptstate.Action
import interceptstate.Event
import interceptstate.ViewState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/** The premium promotion's sheet: it shows the intercept's metadata, and its call to action leads to the paywall. */
class PromotionalInterceptViewModel(metadata: PremiumInterceptMetadata) : ViewModel() {
    /**
     * The metadata's subtitle becomes the description, and its call-to-action text becomes the
     * paywall button's label.
     */
    val viewState: StateFlow<ViewState> = MutableStateFlow(
        ViewState.Loaded(
            image = metadata.image,
            title = metadata.title,
            description = metadata.subtitle,
            goToPaywallButtonText = metadata.callToActionButtonText,
            dismissButtonText = metadata.dismissButtonText
        )
    )
    /**
     * A buffered channel, so an event sent before anyone collects waits here, and each event
     * reaches only one collector.
     */
    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val events: Flow<Event> = eventChannel.receiveAsFlow()

    fun onAction(action: Action) {
        when (action) {
            // trySend does not suspend; if the buffer is full, the event is dropped.
            Action.GoToPaywallClicked -> eventChannel.trySend(Event.NavigateToPaywall)
        }
    }
}
