package paywall2

import com.torvera.android.entity.premium.billing.TorveraSku
import premium.standardpaywall.component.PaywallPlanItem

/**
 * Equality covers all three fields, so changing any one gives a distinct state.
 */
internal data class PremiumViewState(
    val premiumFeatures: List<PaywallPlanItem>,
    val torveraSku: TorveraSku,
    /** Whether free trial is offered in Japan. Use this to check if a free trial is offered in Japan. */
    val isFreeTrialOfferedInJapan: Boolean,
)
