package assistant.chatmessage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import resources.Icons

@Composable
fun ErrorContent(text: String, isUser: Boolean, modifier: Modifier = Modifier) {
    // A blank error text is replaced by a default message
    val displayText = text.ifBlank {
        // ifBlank is inline, so this composable call is allowed here; it runs only for blank text.
        stringResource(id = Icons.errorFallbackMessage)
    }
    SimpleChatMessageContent(message = displayText, isUser = isUser, modifier = modifier)
}
