package perks

import actions.PremiumPerkAction
import analytics.TabbedScreenTracking
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.EventPipelines
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext
import com.torvera.android.analyticscontract.snowplow.events.PremiumPerksHubTabAvailableViewEvent
import com.torvera.android.analyticscontract.snowplow.events.PremiumPerksHubTabClaimedViewEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The perks hub: each page it shows is tracked as a screen of its own (with its time on screen); a perk claimed while
 * the hub is open (on the details it opened) turns the hub to the claimed perks once it shows again.
 */
class PremiumPerksHubViewModel(
    private val tabbedScreenTracking: TabbedScreenTracking,
    pipelines: EventPipelines,
) : ViewModel() {

    private val eventChannel = Channel<PremiumPerkEvent>(Channel.BUFFERED)
    val events: Flow<PremiumPerkEvent> = eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            pipelines.premiumPerkEvents.collect { eventChannel.send(it) }
        }
    }

    fun onEvent(action: PremiumPerkAction) {
        when (action) {
            is PremiumPerkAction.PerkSelected -> {
                val context = ScreenContext(name = action.perk.screenContextName)
                val event = when (action.perk) {
                    PremiumPerk.AVAILABLE -> PremiumPerksHubTabAvailableViewEvent(context)
                    PremiumPerk.CLAIMED -> PremiumPerksHubTabClaimedViewEvent(context)
                }
                tabbedScreenTracking.trackScreen(event, action.perk.screenContextName)
            }
        }
    }
}
