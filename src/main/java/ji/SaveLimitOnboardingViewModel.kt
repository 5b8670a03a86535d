package ji

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import ki.SaveLimitOnboardingEvent
import ki.SaveLimitOnboardingUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import premium.repository.PremiumInfoRepository

/**
 * The save-limit onboarding's revised page: "save more recipes" opens the paywall of the intro's second version
 * (resubscribing for a former subscriber); "maybe later" and back go home to the saved recipes. Each state is a step
 * taken once, so none is kept.
 */
class SaveLimitOnboardingViewModel(private val premiumInfoRepository: PremiumInfoRepository) : ViewModel() {
    private val steps = Channel<SaveLimitOnboardingUiState>(Channel.BUFFERED)
    val uiState: Flow<SaveLimitOnboardingUiState> = steps.receiveAsFlow()

    fun onEvent(event: SaveLimitOnboardingEvent) {
        when (event) {
            SaveLimitOnboardingEvent.SaveRecipesClicked -> viewModelScope.launch {
                val formerSubscriber = withContext(Dispatchers.IO) { premiumInfoRepository.isUnsubscribed() }
                val via = if (formerSubscriber) LegacyVia.SAVE_LIMIT_RESUBSCRIBE_YOU_TAB_SAVED else LegacyVia.SAVE_LIMIT_OFFER_INTRO_V2
                steps.send(SaveLimitOnboardingUiState.NavigateToPaywall(LegacyFindMethod.SAVE_LIMIT_OFFER_INTRO_V2, via))
            }
            SaveLimitOnboardingEvent.MaybeLaterClicked,
            SaveLimitOnboardingEvent.BackPressed -> steps.trySend(SaveLimitOnboardingUiState.NavigateToSavedRecipes)
        }
    }
}
