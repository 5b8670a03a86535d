package paywall

import android.os.Bundle
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.premium.SubscriptionSource
import com.torvera.android.entity.premium.billing.SkuId
import paywallcontent.PayWallItem

/** What the paywall sheet's view model is made with: its arguments ([PayWallArgs]). */
data class PaywallParams(
    val via: LegacyVia,
    val findMethod: LegacyFindMethod,
    val referralCode: String?,
    val skuId: SkuId?,
    val source: SubscriptionSource,
    val sourceId: String?,
)

/** What the paywall sheet shows: its loading view, or its rows. */
sealed interface PaywallState {
    object Loading : PaywallState
    data class Content(val items: List<PayWallItem>) : PaywallState
}

/** What the paywall sheet does once. */
sealed interface PaywallEvent {
    object OpenSubscriptionSettings : PaywallEvent
    data class LaunchPurchase(val skuId: SkuId, val findMethod: LegacyFindMethod, val via: LegacyVia) : PaywallEvent
    object Dismiss : PaywallEvent
    data class ShowNavigation(val destination: Int, val arguments: Bundle?) : PaywallEvent
    object PopAndNavigateToSettings : PaywallEvent
    object ShowConfirmDialog : PaywallEvent
}

/** What the paywall sheet's screen tells its view model. */
sealed interface PaywallAction {
    data class PurchaseCompleted(val sourceId: String?) : PaywallAction
}
