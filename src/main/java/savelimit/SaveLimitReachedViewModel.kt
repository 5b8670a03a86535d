package savelimit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.entity.LegacyVia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import premium.repository.PremiumInfoRepository

sealed interface SaveLimitReachedAction {
    object UpgradeClicked : SaveLimitReachedAction
    object DismissClicked : SaveLimitReachedAction
}

sealed interface SaveLimitReachedEffect {
    object Dismiss : SaveLimitReachedEffect

    /** Open the paywall; [reason] is the via the paywall is opened with. */
    data class NavigateToPremium(val reason: LegacyVia) : SaveLimitReachedEffect
}

sealed interface SaveLimitReachedViewState {
    /** Shown until the user's subscription status is read. */
    object ShowDefaultMessage : SaveLimitReachedViewState

    /** A free user who reached the limit the dialog was opened with. */
    object ShowLimitMessage : SaveLimitReachedViewState

    /** A former subscriber, whose saves are limited again since premium ended. */
    object Premium : SaveLimitReachedViewState

    /** A free user, with no limit given. */
    object Free : SaveLimitReachedViewState
}

/**
 * The save-limit dialog's model: the message for the user's subscription status and the limit in the dialog's
 * arguments ("limit", 0 when none was given); "upgrade" opens the paywall, resubscribing for a former subscriber.
 */
class SaveLimitReachedViewModel(
    savedStateHandle: SavedStateHandle,
    private val premiumInfoRepository: PremiumInfoRepository
) : ViewModel() {
    private val limit: Int = savedStateHandle["limit"] ?: 0
    private val _viewState = MutableStateFlow<SaveLimitReachedViewState>(SaveLimitReachedViewState.ShowDefaultMessage)
    val viewState: StateFlow<SaveLimitReachedViewState> = _viewState
    private val effects = Channel<SaveLimitReachedEffect>(Channel.BUFFERED)
    val events: Flow<SaveLimitReachedEffect> = effects.receiveAsFlow()

    init {
        viewModelScope.launch {
            val formerSubscriber = withContext(Dispatchers.IO) { premiumInfoRepository.isUnsubscribed() }
            _viewState.value = when {
                formerSubscriber -> SaveLimitReachedViewState.Premium
                limit > 0 -> SaveLimitReachedViewState.ShowLimitMessage
                else -> SaveLimitReachedViewState.Free
            }
        }
    }

    fun onAction(action: SaveLimitReachedAction) {
        when (action) {
            SaveLimitReachedAction.DismissClicked -> effects.trySend(SaveLimitReachedEffect.Dismiss)
            SaveLimitReachedAction.UpgradeClicked -> effects.trySend(
                SaveLimitReachedEffect.NavigateToPremium(
                    if (_viewState.value == SaveLimitReachedViewState.Premium) {
                        LegacyVia.SAVE_LIMIT_RESUBSCRIBE_ON_SAVING
                    } else {
                        LegacyVia.SAVE_LIMIT_REACHED_ON_SAVING
                    }
                )
            )
        }
    }
}
