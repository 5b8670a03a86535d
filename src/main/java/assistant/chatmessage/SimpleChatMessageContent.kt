/*
 * Renders a chat message as body text, drawn as a rounded bubble when it is from the user and as
 * plain text otherwise.
 */
package assistant.chatmessage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme

@Composable
fun SimpleChatMessageContent(message: String, isUser: Boolean, modifier: Modifier = Modifier) {
    if (isUser) {
        // Order matters here: clip comes before background so the fill follows the 16 dp rounded
        // shape, and padding comes last so the space sits inside the bubble.
        Text(
            text = message,
            modifier = modifier
                .clip(RoundedCornerShape(16.dp))
                .background(AppTheme.colors.backgroundSurface)
                .padding(12.dp),
            style = AppTheme.typography.bodyMedium
        )
    } else {
        Text(
            text = message,
            modifier = modifier,
            style = AppTheme.typography.bodyMedium
        )
    }
}
