/*
 * Adapts an Idle view state to the shared paywall content. It passes the SKU, via and find method
 * through, reduces each premium feature entry to its feature value, and shows the free-trial
 * button only when the state's Japan free-trial flag is set.
 */
package com.torvera.android.premium.standardpaywall

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import billing2.BillingRequestData
import premium.standardpaywall.component.StandardPaywallContent

@Composable
internal fun StandardPaywallIdleContent(
    state: ViewState.Idle,
    onCloseClicked: () -> Unit,
    onBillingClick: (BillingRequestData) -> Unit,
    onAlreadyPurchasedButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    StandardPaywallContent(
        torveraSku = state.torveraSku,
        via = state.via,
        method = state.findMethod,
        premiumFeatures = state.premiumFeatures.map { it.feature },
        showFreeTrialButton = state.isFreeTrialOfferedInJapan,
        onCloseClicked = onCloseClicked,
        onBillingClick = onBillingClick,
        onAlreadyPurchasedButtonClicked = onAlreadyPurchasedButtonClicked,
        modifier = modifier
    )
}
