package paywall

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.premium.PayWallBundle
import com.torvera.android.entity.premium.PremiumReferralCode
import com.torvera.android.entity.premium.SubscriptionSource
import com.torvera.android.entity.premium.billing.SkuId
import com.torvera.android.entity.premium.billing.TorveraSku
import paywallcontent.PayWallItem

/** What the main paywall shows: nothing yet, its contents, or its contents with the plan to subscribe to. */
sealed interface PayWallState {
    object Idle : PayWallState
    data class OnLoadedPaywallContents(val paywallContents: List<PayWallItem>) : PayWallState
    data class OnLoadedWithSubscribeButton(val paywallContents: List<PayWallItem>, val torveraSku: TorveraSku) : PayWallState
}

/** What the main paywall's screen does once: open the store, start a purchase, leave, or show a dialog. */
sealed interface PayWallEvent {
    object GoToPlayStore : PayWallEvent
    data class StartIapParcelable(
        val skuId: SkuId,
        val findMethod: FindMethod,
        val via: Via,
        val referralCode: PremiumReferralCode?,
        val keyword: String
    ) : PayWallEvent
    object NavigateBack : PayWallEvent
    data class NavigateUp(val bundle: PayWallBundle, val openPurchaseFlow: Boolean) : PayWallEvent
    object SubscriptionLinks : PayWallEvent
    object ShowSubscribeDetailConfirmation : PayWallEvent
}

/** What the main paywall's screen tells its view model. */
sealed interface PayWallAction {
    object ScreenShown : PayWallAction
    data class Subscribe(val sku: TorveraSku) : PayWallAction
    data class PurchaseSucceeded(val source: SubscriptionSource) : PayWallAction
}
