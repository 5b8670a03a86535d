/*
 * Shows the logout button centered in a full-width strip with 10dp of vertical spacing, and a tap
 * on the button calls onClick.
 */
package settings.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.ButtonPrimary
import settings.R

@Composable
fun SettingsLogoutItemContent(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // fillMaxWidth gives the Box the full available width, so Alignment.Center centers the button
    // across the screen rather than inside a box that only wraps its content.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp)
    ) {
        ButtonPrimary(
            modifier = Modifier.align(Alignment.Center),
            text = stringResource(R.string.logout),
            onClick = { onClick() },
        )
    }
}
