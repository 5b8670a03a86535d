/*
 * Renders the second idle onboarding page by handing the Idle state to StandardPaywallContent,
 * with the source tagged as premium onboarding. The close, billing and already-purchased callbacks
 * pass through unchanged.
 */
package app.premium.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import billing2.BillingRequestData
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import premium.standardpaywall.component.StandardPaywallContent

@Composable
fun PremiumOnboardingIdlePage2(
    state: PremiumOnboardingState.Idle,
    onCloseClicked: () -> Unit,
    onBillingClick: (BillingRequestData) -> Unit,
    onAlreadyPurchasedButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Each premiumFeatures entry is reduced to its feature field. The free-trial button follows
    // isFreeTrialOfferedInJapan.
    StandardPaywallContent(
        torveraSku = state.torveraSku,
        via = LegacyVia.PREMIUM_ONBOARDING,
        method = LegacyFindMethod.PREMIUM_ONBOARDING,
        premiumFeatures = state.premiumFeatures.map { it.feature },
        showFreeTrialButton = state.isFreeTrialOfferedInJapan,
        onCloseClicked = onCloseClicked,
        onBillingClick = onBillingClick,
        onAlreadyPurchasedButtonClicked = onAlreadyPurchasedButtonClicked,
        modifier = modifier
    )
}
