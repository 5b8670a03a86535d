package paywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.premium.paywall.PayWallViewEventListener
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import paywallcontent.PayWallItem
import premium.features.FeatureListProvider
import premium.paywall3.GetSkuDetailsUseCase
import premium.repository.PremiumInfoRepository

/**
 * The paywall sheet (PayWallDialog): the premium features, the plan it was opened with (else the API's first, priced
 * by the store; without one, no plan row) and the store's subscription settings. Subscribing starts the purchase
 * runner, unless premium already runs for the user (a confirmation then); a completed purchase closes the sheet.
 */
class PaywallViewModel(
    private val params: PaywallParams,
    private val getSkuDetailsUseCase: GetSkuDetailsUseCase,
    private val featureListProvider: FeatureListProvider,
    private val premiumInfoRepository: PremiumInfoRepository,
) : ViewModel(), PayWallViewEventListener {

    private val state = MutableStateFlow<PaywallState>(PaywallState.Loading)
    val viewState: StateFlow<PaywallState> = state

    private val eventChannel = Channel<PaywallEvent>(Channel.BUFFERED)
    val actions: Flow<PaywallEvent> = eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            val skus = suspendRunCatching { getSkuDetailsUseCase() }.getOrNull().orEmpty()
            val sku = skus.firstOrNull { it.skuId == params.skuId } ?: skus.firstOrNull()
            state.value = PaywallState.Content(
                buildList {
                    featureListProvider.availableFeatures().forEach { add(PayWallItem.Feature(it.feature)) }
                    sku?.let { add(PayWallItem.Plan(it)) }
                    add(PayWallItem.StoreSubscriptionSettings)
                }
            )
        }
    }

    fun onAction(action: PaywallAction) {
        when (action) {
            is PaywallAction.PurchaseCompleted -> eventChannel.trySend(PaywallEvent.Dismiss)
        }
    }

    override fun onStoreSubscriptionSettingsClicked() {
        eventChannel.trySend(PaywallEvent.OpenSubscriptionSettings)
    }

    override fun onSubscribeClicked(sku: TorveraSku) {
        eventChannel.trySend(
            if (premiumInfoRepository.isSubscribed() || premiumInfoRepository.isFreeTrial()) {
                PaywallEvent.ShowConfirmDialog
            } else {
                PaywallEvent.LaunchPurchase(sku.skuId, params.findMethod, params.via)
            }
        )
    }
}
