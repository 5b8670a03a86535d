package com.torvera.android.premium.fensavo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import billing2.BillingRequestData
import fensavo.ui.FensaVoLoadingContent

@Composable
fun FensaVoScreen(
    viewModel: FensaVoViewModel,
    onCloseClicked: () -> Unit,
    onBillingClick: (BillingRequestData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collection pauses while the lifecycle is below STARTED.
    val state = viewModel.state.collectAsStateWithLifecycle().value
    when (state) {
        is PaywallState.PaywallIdle -> {
            FensaVoIdleContent(
                state = state,
                onCloseClicked = onCloseClicked,
                onBillingClick = onBillingClick,
            )
        }

        is PaywallState.PaywallLoading -> {
            FensaVoLoadingContent(
                onCloseClicked = onCloseClicked,
                modifier = modifier,
            )
        }

        is PaywallState.PaywallError -> {
            // Error draws nothing and closes right away. The call runs in an effect keyed on the
            // state, so recomposition does not repeat it while the state stays the same error.
            LaunchedEffect(state) {
                onCloseClicked()
            }
        }
    }
}
