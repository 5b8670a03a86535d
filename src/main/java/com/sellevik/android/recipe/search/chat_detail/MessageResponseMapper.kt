/*
 * Attaches a message, fixed at construction, to each API response, so later steps such as
 * FailedResponseFilter can see which message a response belongs to.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.ChatMessage
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Function

internal class MessageResponseMapper(private val message: ChatMessage) : Function<ApiResponse<ChatMessage>, Pair<ChatMessage, ApiResponse<ChatMessage>>> {
    override fun apply(response: ApiResponse<ChatMessage>): Pair<ChatMessage, ApiResponse<ChatMessage>> {
        return mapMessageToResponse(response)
    }

    /**
     * The same message reference goes into every pair, and the response passes through without
     * being checked.
     */
    fun mapMessageToResponse(response: ApiResponse<ChatMessage>): Pair<ChatMessage, ApiResponse<ChatMessage>> {
        return Pair(message, response)
    }
}
