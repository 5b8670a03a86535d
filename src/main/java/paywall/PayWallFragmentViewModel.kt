package paywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import com.torvera.android.entity.premium.PayWallBundle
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
 * The main paywall: the header of the content it was opened for, the premium features, the store's subscription
 * settings, and the first plan the API offers (priced by the store) to subscribe to.
 */
class PayWallFragmentViewModel(
    private val bundle: PayWallBundle,
    private val getSkuDetailsUseCase: GetSkuDetailsUseCase,
    private val featureListProvider: FeatureListProvider,
    private val premiumInfoRepository: PremiumInfoRepository
) : ViewModel(), PayWallViewEventListener {

    private val state = MutableStateFlow<PayWallState>(PayWallState.Idle)
    val states: StateFlow<PayWallState> = state

    private val effectChannel = Channel<PayWallEvent>(Channel.BUFFERED)
    val effects: Flow<PayWallEvent> = effectChannel.receiveAsFlow()

    // the purchase flow a caller asks for starts once, on the first plan loaded
    private var purchaseFlowOpened = false

    fun onActionDispatched(action: PayWallAction) {
        when (action) {
            PayWallAction.ScreenShown -> load()
            is PayWallAction.Subscribe -> subscribe(action.sku)
            // the purchase runner has confirmed the purchase with the API: the paywall has done its work
            is PayWallAction.PurchaseSucceeded -> effectChannel.trySend(PayWallEvent.NavigateBack)
        }
    }

    override fun onStoreSubscriptionSettingsClicked() {
        effectChannel.trySend(PayWallEvent.GoToPlayStore)
    }

    override fun onSubscribeClicked(sku: TorveraSku) = subscribe(sku)

    private fun load() {
        viewModelScope.launch {
            val contents = buildList {
                add(PayWallItem.Header(bundle.content))
                featureListProvider.availableFeatures().forEach { add(PayWallItem.Feature(it.feature)) }
                add(PayWallItem.StoreSubscriptionSettings)
            }
            // without a plan (the API or the store failed) the contents show without the subscribe button
            val sku = suspendRunCatching { getSkuDetailsUseCase().first() }.getOrNull()
            state.value = if (sku == null) {
                PayWallState.OnLoadedPaywallContents(contents)
            } else {
                PayWallState.OnLoadedWithSubscribeButton(contents, sku)
            }
            if (sku != null && bundle.openPurchaseFlow && !purchaseFlowOpened) {
                purchaseFlowOpened = true
                subscribe(sku)
            }
        }
    }

    private fun subscribe(sku: TorveraSku) {
        val event = if (premiumInfoRepository.isSubscribed() || premiumInfoRepository.isFreeTrial()) {
            // premium already runs for this user: a second subscription is not started
            PayWallEvent.ShowSubscribeDetailConfirmation
        } else {
            PayWallEvent.StartIapParcelable(sku.skuId, bundle.findMethod, bundle.via, bundle.referralCode, bundle.query)
        }
        effectChannel.trySend(event)
    }
}
