package learnmore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import learnmoreui.SaveLimitLearnMoreEvent
import learnmoreui.SaveLimitLearnMoreViewState
import premium.repository.PremiumInfoRepository

/**
 * The save limit's "learn more" page, opened from [source]: "upgrade" opens the paywall (resubscribing for a former
 * subscriber); up and close leave for the saved recipes. Each state is a step taken once, so none is kept.
 */
class SaveLimitLearnMoreViewModel(
    private val source: LegacyFindMethod,
    private val premiumInfoRepository: PremiumInfoRepository
) : ViewModel() {
    private val steps = Channel<SaveLimitLearnMoreViewState>(Channel.BUFFERED)
    val state: Flow<SaveLimitLearnMoreViewState> = steps.receiveAsFlow()

    fun onEvent(event: SaveLimitLearnMoreEvent) {
        when (event) {
            SaveLimitLearnMoreEvent.UpgradeClicked -> viewModelScope.launch {
                val formerSubscriber = withContext(Dispatchers.IO) { premiumInfoRepository.isUnsubscribed() }
                val via = if (formerSubscriber) LegacyVia.SAVE_LIMIT_RESUBSCRIBE_YOU_TAB_SAVED else LegacyVia.SAVE_LIMIT_OFFER_INTRO
                steps.send(SaveLimitLearnMoreViewState.ShowPaywall(via, source))
            }
            SaveLimitLearnMoreEvent.NavigationClicked,
            SaveLimitLearnMoreEvent.CloseClicked -> steps.trySend(SaveLimitLearnMoreViewState.NavigateToSavedRecipes)
        }
    }
}
