package com.torvera.android.onboarding.limitedpromo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.entity.onboarding.LimitedPromoScreen
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The limited promo's screen: the promo it is opened with (its destination's arguments `promo` and `expiresAt`, the
 * offer's end in epoch milliseconds) and the time left until that end. No API interface names the promo's endpoint,
 * so no promo is loaded from the server: without a promo, or once it has ended, the screen goes home.
 */
class LimitedPromoViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val clock: () -> Long = System::currentTimeMillis
) : ViewModel() {

    private val _state = MutableStateFlow<LimitedPromoViewState>(LimitedPromoViewState.Loading)
    val state: StateFlow<LimitedPromoViewState> = _state.asStateFlow()

    private val _events = Channel<LimitedPromoEvent>(Channel.BUFFERED)
    val events: Flow<LimitedPromoEvent> = _events.receiveAsFlow()

    fun onAction(action: LimitedPromoAction) {
        when (action) {
            LimitedPromoAction.ScreenViewed -> load()
            LimitedPromoAction.PrimaryClicked -> send(LimitedPromoEvent.NavigateToHome)
            LimitedPromoAction.SecondaryClicked -> send(LimitedPromoEvent.NavigateBack)
        }
    }

    /** The time left until the promo's end, in milliseconds, as of now. */
    fun remainingTime(): Long = (savedStateHandle.get<Long>(KEY_EXPIRES_AT) ?: 0L) - clock()

    private fun load() {
        val promo = savedStateHandle.get<LimitedPromoScreen>(KEY_PROMO)
        val remainingTime = remainingTime()
        if (promo == null || remainingTime <= 0) {
            send(LimitedPromoEvent.NavigateToHome)
        } else {
            _state.value = LimitedPromoViewState.Promo(promo, remainingTime)
        }
    }

    private fun send(event: LimitedPromoEvent) {
        viewModelScope.launch { _events.send(event) }
    }

    companion object {
        const val KEY_PROMO = "promo"
        const val KEY_EXPIRES_AT = "expiresAt"
    }
}

sealed interface LimitedPromoViewState {
    object Loading : LimitedPromoViewState
    data class Promo(val screen: LimitedPromoScreen, val remainingTime: Long) : LimitedPromoViewState
}

sealed interface LimitedPromoAction {
    object ScreenViewed : LimitedPromoAction
    object PrimaryClicked : LimitedPromoAction
    object SecondaryClicked : LimitedPromoAction
}

sealed interface LimitedPromoEvent {
    object NavigateBack : LimitedPromoEvent
    object NavigateToHome : LimitedPromoEvent
}
