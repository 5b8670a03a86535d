/*
 * Joins a chat message and its Uri with a chat API response into one Triple, serving as the
 * combining function for RxJava operators that take a BiFunction.
 */
package com.sellevik.android.recipe.search.chat_detail

import android.net.Uri
import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.data.models.ChatMessage
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.BiFunction

internal object ChatMessageCombiner : BiFunction<
        Pair<ChatMessage, Uri>,
        ApiResponse<Chat>,
        Triple<ChatMessage, Uri, ApiResponse<Chat>>
        > {
    override fun apply(
        chatMessageAndUri: Pair<ChatMessage, Uri>,
        response: ApiResponse<Chat>
    ): Triple<ChatMessage, Uri, ApiResponse<Chat>> {
        return combine(chatMessageAndUri, response)
    }

    /**
     * Unpacks the pair rather than nesting it, so callers read message, Uri and response as first,
     * second and third. No field is checked, so values pass through as given.
     */
    fun combine(
        chatMessageAndUri: Pair<ChatMessage, Uri>,
        response: ApiResponse<Chat>
    ): Triple<ChatMessage, Uri, ApiResponse<Chat>> {
        val message = chatMessageAndUri.first
        val uri = chatMessageAndUri.second
        return Triple(message, uri, response)
    }
}
