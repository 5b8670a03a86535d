/*
 * Describes the onboarding states: Loading until the SKU request ends, then Idle with the offer,
 * or Error if the request fails.
 */
package app.premium.onboarding

import com.torvera.android.entity.premium.billing.TorveraSku
import premium.standardpaywall.component.PaywallPlanItem

sealed interface PremiumOnboardingState {

    data object Loading : PremiumOnboardingState

    data class Idle(
        val torveraSku: TorveraSku,
        val premiumFeatures: List<PaywallPlanItem>,
        val isFreeTrialOfferedInJapan: Boolean
    ) : PremiumOnboardingState

    data object Error : PremiumOnboardingState
}
