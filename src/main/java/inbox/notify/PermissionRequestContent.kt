package inbox.notify

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import com.torvera.android.entity.NotificationPreferenceCard

/**
 * The card above the inbox while notifications are off: its lead, details and the button that
 * opens the notification settings. No card, nothing shown.
 */
@Composable
fun PermissionRequestContent(
    item: NotificationPreferenceCard?,
    onRequestPermission: () -> Unit,
    modifier: Modifier = Modifier,
) {
    item ?: return
    Column(modifier = modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = item.leadingText, style = AppTheme.typography.body)
        Text(text = item.details, style = AppTheme.typography.caption)
        TextButton(onClick = onRequestPermission) { Text(text = item.buttonText) }
    }
}
