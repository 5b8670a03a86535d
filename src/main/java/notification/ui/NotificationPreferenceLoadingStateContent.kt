/*
 * Shows a progress spinner in the theme's primary color, 24dp below the top of the content area,
 * while preferences load.
 */
package notification.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2

@Composable
fun NotificationPreferenceLoadingStateContent(
    modifier: Modifier = Modifier,
) {
    // The box fills the width but wraps its height, so align(Center) centers the spinner
    // horizontally near the top.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = AppTheme2.colors.primary,
        )
    }
}
