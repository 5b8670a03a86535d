package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.ChatMessage
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Function

/**
 * Message Unwrap Mapper
 * 
 * Transforms API response to ChatMessage data (requires non-null)
 * 
 * TRANSFORMATION CONCEPT: .map { it.data ?: throw IllegalStateException("Result is null") }
 */
object MessageUnwrapMapper : Function<ApiResponse<ChatMessage>, ChatMessage> {
    /**
     * Extracts ChatMessage from response or throws
     */
    override fun apply(it: ApiResponse<ChatMessage>): ChatMessage {
        // Null data throws IllegalStateException, which ends the stream with an error instead of
        // passing a null message on.
        return it.data ?: throw IllegalStateException("Result is null")
    }
}
