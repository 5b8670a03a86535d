/*
 * Turns the dialog's UI events into one replayed state and a stream of one-off actions. Nothing is
 * shown until the view reports ViewCreated, which publishes the state built for the promo mode.
 * The button works as a two-step handshake: PositiveCtaClicked asks the view to show progress, and
 * only the view's ProgressShown reply, which carries the mode back, leads to NavigateToPremium
 * with the origin.
 */
package promo

import androidx.annotation.DrawableRes
import androidx.lifecycle.viewModelScope
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.Text
import com.torvera.android.entity.home.ramadanpromo.RamadanPromoDialogMode
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The seasonal promo dialog's view model: the title, subtitle, button and image of the promo's [content]; its button
 * shows the progress, then opens premium; closing dismisses the dialog.
 */
class ViewModel(
    private val content: RamadanPromoDialogMode,
    private val origin: String
) : androidx.lifecycle.ViewModel() {

    /**
     * With replay = 1, the last state is handed to a view that starts collecting after
     * ViewCreated, such as one recreated later.
     */
    private val _viewState = MutableSharedFlow<ViewState>(replay = 1)
    val viewState: SharedFlow<ViewState> = _viewState

    /**
     * The buffered channel holds each action until the view collects it, and receiveAsFlow
     * delivers each action to only one collector.
     */
    private val _actions = Channel<Action>(Channel.BUFFERED)
    val actions: Flow<Action> = _actions.receiveAsFlow()

    fun onEvent(event: Event) {
        when (event) {
            Event.ViewCreated -> _viewState.tryEmit(viewStateOf(content))
            Event.PositiveCtaClicked -> send(Action.ShowProgress(content))
            is Event.ProgressShown -> send(Action.NavigateToPremium(event.payload, origin))
            Event.CloseClicked -> send(Action.Dismiss)
        }
    }

    private fun send(action: Action) {
        // Sending from viewModelScope keeps onEvent non-suspending even when the buffer is full,
        // and a pending send is cancelled along with the scope when the view model is cleared.
        viewModelScope.launch { _actions.send(action) }
    }

    private fun viewStateOf(mode: RamadanPromoDialogMode): ViewState = when (mode) {
        RamadanPromoDialogMode.PRE -> ViewState(
            Text.resource(R.string.ramadan_promo_pre_title), Text.resource(R.string.ramadan_promo_pre_subtitle),
            Text.resource(R.string.ramadan_promo_cta), R.drawable.ramadan_promo_pre
        )
        RamadanPromoDialogMode.DURING -> ViewState(
            Text.resource(R.string.ramadan_promo_during_title), Text.resource(R.string.ramadan_promo_during_subtitle),
            Text.resource(R.string.ramadan_promo_cta), R.drawable.ramadan_promo_during
        )
        RamadanPromoDialogMode.POST -> ViewState(
            Text.resource(R.string.ramadan_promo_post_title), Text.resource(R.string.ramadan_promo_post_subtitle),
            Text.resource(R.string.ramadan_promo_cta), R.drawable.ramadan_promo_post
        )
    }
}

data class ViewState(val title: Text, val subtitle: Text, val ctaText: Text, @DrawableRes val imageRes: Int)

sealed interface Event {
    object ViewCreated : Event
    object PositiveCtaClicked : Event
    object CloseClicked : Event
    data class ProgressShown(val payload: RamadanPromoDialogMode) : Event
}

sealed interface Action {
    object Dismiss : Action
    data class ShowProgress(val payload: RamadanPromoDialogMode) : Action
    data class NavigateToPremium(val content: RamadanPromoDialogMode, val origin: String) : Action
}
