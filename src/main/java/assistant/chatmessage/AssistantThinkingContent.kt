/*
 * Shows a status message as full-width, vertically padded text whose opacity pulses for as long as
 * it stays in the composition.
 */
package assistant.chatmessage

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.material3.Text

@Composable
fun AssistantThinkingContent(message: String, modifier: Modifier = Modifier) {
    // The transition is remembered, so recomposition keeps the running animation instead of
    // restarting it, and the animation stops when this composable leaves the composition.
    val transition = rememberInfiniteTransition("AssistantThinkingContent")
        // Pulses the text between faint and almost opaque
        val alpha by transition.animateFloat(
            initialValue = 0.3f,
            targetValue = 0.9f,
            animationSpec = infiniteRepeatable(
                animation = tween(700),
                repeatMode = RepeatMode.Reverse
            ),
            label = ""
        )
    
        // Opacity is applied through graphicsLayer rather than the text color; with tween(700) and
        // Reverse, one fade from 0.3 up to 0.9 and back down takes 1400 ms.
        Text(
            text = message,
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp)
                .graphicsLayer(alpha = alpha),
            style = AppTheme.typography.bodyMedium
        )
}
