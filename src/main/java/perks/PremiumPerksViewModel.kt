/*
 * Drives the perks paywall from the bundle it is opened with. The list is built once, at
 * construction, and nothing here changes it afterwards. onEvent logs analytics and turns taps into
 * one-off effects in a buffered channel, which effects() exposes as a flow.
 */
package perks

import analytics.Analytics
import androidx.lifecycle.ViewModel
import app.premium.perks.PremiumPerksAnalytics
import com.torvera.android.analyticscontract.puree.logs.premium.PremiumPerkItemLog
import com.torvera.android.entity.Via
import com.torvera.android.entity.premium.perks.PremiumPerksPaywallBundle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import perksui.PerksItem
import perksui.PremiumPerksEffect
import perksui.PremiumPerksEvent
import perksui.PremiumPerksViewState
import premium.repository.PremiumInfoRepository

/**
 * The perks paywall: the perks of the bundle it was opened with, each opening its details; "back" leads to the premium
 * page, where the plan is on sale.
 */
class PremiumPerksViewModel(
    private val bundle: PremiumPerksPaywallBundle,
    private val perksAnalytics: PremiumPerksAnalytics,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val analytics: Analytics
) : ViewModel() {

    /**
     * Header first, then one row per perk in the bundle's order, then Back: a bundle of three
     * perks gives five items.
     */
    private val state = MutableStateFlow(
        PremiumPerksViewState(
            listOf(PerksItem.Header(bundle.perksPerPeriod)) + bundle.premiumPerks.map { PerksItem.Perk(it) } + PerksItem.Back
        )
    )
    private val effects = Channel<PremiumPerksEffect>(Channel.BUFFERED)

    fun viewState(): StateFlow<PremiumPerksViewState> = state

    /**
     * receiveAsFlow hands each effect to one collector only, and an effect sent while no one
     * collects waits in the buffer.
     */
    fun effects(): Flow<PremiumPerksEffect> = effects.receiveAsFlow()

    fun onEvent(event: PremiumPerksEvent) {
        when (event) {
            // Logs the open with the bundle's plan and whether the user was never premium.
            PremiumPerksEvent.Init -> perksAnalytics.logOpen(bundle.sku, bundle.isNeverPremium)
            is PremiumPerksEvent.PerkClicked -> {
                // Only a subscription or a free trial counts as premium for this log.
                val premium = premiumInfoRepository.isSubscribed() || premiumInfoRepository.isFreeTrial()
                analytics.log(PremiumPerkItemLog(Via.PREMIUM_PERKS, null, event.perkId.asString(), premium, event.position))
                effects.trySend(PremiumPerksEffect.OpenPerkDetails(event.perkId))
            }
            PremiumPerksEvent.BackClicked -> effects.trySend(PremiumPerksEffect.OpenPremium)
            PremiumPerksEvent.MenuClicked -> effects.trySend(PremiumPerksEffect.OpenPaywall)
        }
    }
}
