package premiumoffer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.premium.perks.PremiumPerksAnalytics
import com.torvera.android.entity.premium.PremiumOfferBundle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import offerevents.PremiumOfferSingleEvent
import offerevents.PremiumOfferViewEvent

/**
 * The premium offer sheet over the plan of its [offerBundle]: logs the offer's opening, and on its button the
 * subscribe click, after which the sheet hands the plan back to the screen that opened it.
 */
class PremiumOfferViewModel(
    private val offerBundle: PremiumOfferBundle,
    private val analytics: PremiumPerksAnalytics
) : ViewModel() {

    private val _singleEvents = Channel<PremiumOfferSingleEvent>(Channel.BUFFERED)
    val singleEvents: Flow<PremiumOfferSingleEvent> = _singleEvents.receiveAsFlow()

    init {
        analytics.logOpen(offerBundle.torveraSku, offerBundle.analytics.neverPremium)
    }

    fun onViewEvent(event: PremiumOfferViewEvent) {
        when (event) {
            PremiumOfferViewEvent.PrimaryButtonClicked -> {
                analytics.logSubscribe(offerBundle.torveraSku, offerBundle.analytics.neverPremium)
                viewModelScope.launch { _singleEvents.send(PremiumOfferSingleEvent.CloseWithResult) }
            }
        }
    }
}
