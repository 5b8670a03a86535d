/*
 * Pairs each ChatMessage API response with the message given at construction, producing the
 * message-and-response shape that FailedResponseFilter reads.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.ChatMessage
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Function

internal class MessageResponsePairMapper(private val message: ChatMessage) : Function<ApiResponse<ChatMessage>, Pair<ChatMessage, ApiResponse<ChatMessage>>> {
    override fun apply(it: ApiResponse<ChatMessage>): Pair<ChatMessage, ApiResponse<ChatMessage>> {
        return messageAndResponsePair(it)
    }

    /**
     * Neither value is inspected. If several responses arrive, every pair holds the same message
     * object.
     */
    fun messageAndResponsePair(it: ApiResponse<ChatMessage>): Pair<ChatMessage, ApiResponse<ChatMessage>> {
        return Pair(message, it)
    }
}
