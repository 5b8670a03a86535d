package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import premium.standardpaywall.component.PaywallPlanItem
import premium.standardpaywall.component.PaywallPremiumFeatureTableContent

/**
 * The premium features a paywall lists, as the standard paywall's feature table shows them.
 */
@Composable
fun PremiumFeaturesComponent(modifier: Modifier = Modifier) {
    PaywallPremiumFeatureTableContent(premiumFeatures = PaywallPlanItem.entries.map { it.feature }, modifier = modifier)
}
