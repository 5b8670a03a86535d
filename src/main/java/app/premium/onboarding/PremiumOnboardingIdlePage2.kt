package app.premium.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import billing2.BillingRequestData
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import premium.standardpaywall.component.standardPaywallContent

@Composable
fun PremiumOnboardingIdlePage2(
    state: PremiumOnboardingState.Idle,
    onCloseClicked: () -> Unit,
    onBillingClick: (BillingRequestData) -> Unit,
    onAlreadyPurchasedButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Delegates to the shared paywall. via and findMethod tag purchases as coming from premium
    // onboarding, and the state supplies the sku, features and Japan free-trial flag.
    standardPaywallContent(
        sku = state.torveraSku,
        via = LegacyVia.PREMIUM_ONBOARDING,
        findMethod = LegacyFindMethod.PREMIUM_ONBOARDING,
        premiumFeatures = state.premiumFeatures,
        isFreeTrialOfferedInJapan = state.isFreeTrialOfferedInJapan,
        onCloseClicked = onCloseClicked,
        onBillingClick = onBillingClick,
        onAlreadyPurchasedButtonClicked = onAlreadyPurchasedButtonClicked,
        modifier = modifier
    )
}
