/*
 * Shows a full-size, padded error body with the shared error component centered horizontally at
 * the top. The component's title, message and retry label come from the settings strings.
 */
package notification.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.ErrorStateContent as ErrorState
import resources.SettingsStrings

@Composable
fun NotificationPreferenceErrorStateContent(
    onCtaClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the primary button is given; its click goes straight to onCtaClicked, which the
        // screen turns into a retry event.
        ErrorState(
            title = stringResource(SettingsStrings.errorTitle),
            message = stringResource(SettingsStrings.errorMessage),
            primaryButtonText = stringResource(SettingsStrings.retry),
            onPrimaryClick = onCtaClicked,
        )
    }
}
