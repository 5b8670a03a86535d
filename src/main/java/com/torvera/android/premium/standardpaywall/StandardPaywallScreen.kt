/*
 * Chooses what the paywall shows from the view model's state flow. Idle renders the full paywall,
 * Loading renders a loading view that can still be closed, and Error renders nothing and closes
 * the screen.
 */
package com.torvera.android.premium.standardpaywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import billing2.BillingRequestData
import premium.standardpaywall.StandardPaywallLoadingContent

@Composable
internal fun StandardPaywallScreen(
    viewModel: StandardPaywallViewModel,
    onCloseClicked: () -> Unit,
    onBillingClick: (BillingRequestData) -> Unit,
    onAlreadyPurchasedButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Collection follows the lifecycle, so state updates are not gathered while the host is below
    // STARTED.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()

    when (val viewState = state) {
        is ViewState.Idle -> {
            StandardPaywallIdleContent(
                state = viewState,
                onCloseClicked = onCloseClicked,
                onBillingClick = onBillingClick,
                onAlreadyPurchasedButtonClicked = onAlreadyPurchasedButtonClicked,
                modifier = modifier
            )
        }
        is ViewState.Loading -> {
            StandardPaywallLoadingContent(
                onCloseClicked = onCloseClicked,
                modifier = modifier
            )
        }
        is ViewState.Error -> {
            // Keyed on Unit, the effect runs once each time the Error branch is entered, so the
            // close callback is not repeated on recomposition.
            LaunchedEffect(Unit) {
                onCloseClicked()
            }
        }
    }
}
