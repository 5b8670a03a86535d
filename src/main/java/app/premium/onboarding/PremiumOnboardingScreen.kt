/*
 * Draws the onboarding screen from the view model's state flow, collected with lifecycle
 * awareness. It picks the content for the current state and passes user actions to callbacks
 * supplied by the caller.
 */
package app.premium.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import billing2.BillingRequestData

@Composable
fun PremiumOnboardingScreen(
    viewModel: PremiumOnboardingViewModel,
    onCloseClicked: () -> Unit,
    onNextClicked: () -> Unit,
    onBillingClick: (BillingRequestData) -> Unit,
    onAlreadyPurchasedButtonClicked: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // While this screen is composed, the system back press goes to onBack.
    BackHandler(onBack = onBack)

    when (val state = uiState) {
        is PremiumOnboardingState.Idle -> PremiumOnboardingIdleContent(
            state, onCloseClicked, onNextClicked, onBillingClick, onAlreadyPurchasedButtonClicked, modifier
        )
        PremiumOnboardingState.Loading -> PremiumOnboardingLoadingContent(onCloseClicked, modifier)
        // Error draws no content and calls onCloseClicked while composing, so it runs each time
        // this branch is composed.
        PremiumOnboardingState.Error -> onCloseClicked()
    }
}
