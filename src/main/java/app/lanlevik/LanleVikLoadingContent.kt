/*
 * Shows the shared loading indicator near the top of the screen, centred horizontally, inside a
 * full-size column with 16dp padding added to the caller's modifier.
 */
package app.lanlevik

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mise.compose.LoadingStateContent

@Composable
fun LanleVikLoadingContent(modifier: Modifier = Modifier) {
    // The top arrangement keeps the indicator at the top instead of centring it vertically.
    androidx.compose.foundation.layout.Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
    ) {
        LoadingStateContent()
    }
}
