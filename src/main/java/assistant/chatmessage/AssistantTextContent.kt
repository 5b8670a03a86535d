/*
 * Renders assistant text by passing it unchanged to SimpleChatMessageContent.
 */
package assistant.chatmessage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AssistantTextContent(text: String, isUser: Boolean, modifier: Modifier = Modifier) {
    SimpleChatMessageContent(text, isUser, modifier)
}
