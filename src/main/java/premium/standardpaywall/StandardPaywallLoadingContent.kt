/*
 * Shows the standard paywall's loading state: a top app bar with an empty title and a back icon,
 * over a centred loading message. The public entry point applies MiseTheme, and the caller's
 * onCloseClicked passes unchanged down to the icon button.
 */
package premium.standardpaywall

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.search5.MiseTopAppBar
import app.mise.compose.LoadingStateContent
import app.mise.compose.MiseTheme
import premium.nav.PremiumStrings

@Composable
fun StandardPaywallLoadingContent(
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    MiseTheme {
        drawLoadingBody(modifier, onCloseClicked)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun drawLoadingBody(
    modifier: Modifier,
    onCloseClicked: () -> Unit,
) {
    // The loading body goes in the bar's content slot, so the caller's modifier styles only that
    // body, not the bar.
    MiseTopAppBar(
        title = StandardPaywallSingletons.emptyContent,
        navigationIcon = {
            drawCloseButton(onCloseClicked)
        },
        content = {
            drawTopAppBar(modifier)
        },
    )
}

@Composable
private fun drawCloseButton(onCloseClicked: () -> Unit) {

    IconButton(
        onClick = onCloseClicked,
        content = StandardPaywallSingletons.backIconContent,
    )
}

@Composable
private fun drawTopAppBar(modifier: Modifier) {
    val loadingText = stringResource(PremiumStrings.loading)
    // fillMaxSize with Center alignment keeps the loading message centred in whatever space the
    // bar leaves.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        LoadingStateContent(text = loadingText)
    }
}
