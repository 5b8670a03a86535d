package savelimitreminder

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
import premium.repository.PremiumInfoRepository
import savelimitevents.SaveLimitReminderAction
import savelimitevents.SaveLimitReminderEvent

/**
 * The save-limit reminder's model, over the picture it was opened with: "go Premium" opens the paywall (resubscribing
 * for a former subscriber), "see my saved recipes" and "not now" leave for the saved recipes.
 */
class SaveLimitReminderViewModel(
    val image: String?,
    private val premiumInfoRepository: PremiumInfoRepository
) : ViewModel() {
    private val events = Channel<SaveLimitReminderEvent>(Channel.BUFFERED)
    val uiEvents: Flow<SaveLimitReminderEvent> = events.receiveAsFlow()

    fun onAction(action: SaveLimitReminderAction) {
        when (action) {
            SaveLimitReminderAction.FirstAction -> viewModelScope.launch {
                val formerSubscriber = withContext(Dispatchers.IO) { premiumInfoRepository.isUnsubscribed() }
                val via = if (formerSubscriber) LegacyVia.SAVE_LIMIT_RESUBSCRIBE_YOU_TAB_SAVED else LegacyVia.SAVE_LIMIT_OFFER_INTRO
                events.send(SaveLimitReminderEvent.ShowPaywall(LegacyFindMethod.YOU_TAB_SAVED, via))
            }
            SaveLimitReminderAction.SecondAction,
            SaveLimitReminderAction.ThirdAction -> events.trySend(SaveLimitReminderEvent.Done)
        }
    }
}
