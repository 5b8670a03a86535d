package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.ChatMessage
import com.sellevik.android.recipe.search.events.ChatMessageReceivedEvent
import io.reactivex.functions.Function
import kotlin.Pair

/**
 * Message Event Pair Mapper
 * 
 * Pairs message with event's chat ID
 * 
 * TRANSFORMATION CONCEPT: .map {
 *     Pair(event.chatId, it)
 * }
 */
class MessageEventPairMapper(
    private val event: ChatMessageReceivedEvent
) : Function<ChatMessage, Pair<String, ChatMessage>> {
    /**
     * Creates pair of chat ID and message
     */
    override fun apply(it: ChatMessage): Pair<String, ChatMessage> {
        // The chat ID comes from the event captured at construction, not from the message itself.
        return Pair(event.chatId, it)
    }
}
