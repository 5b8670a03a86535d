/*
 * Says whether a chat message is being sent, optionally with a waiting message.
 */
package com.torvera.android.recipe.assistant

sealed class ChatState {
    data object Idle : ChatState()
    data class SendingChat(val waitingMessage: String?) : ChatState()
}
