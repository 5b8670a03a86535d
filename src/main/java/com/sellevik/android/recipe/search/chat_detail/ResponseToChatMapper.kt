package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Function

/**
 * Response To Chat Mapper
 * 
 * Transforms API response to Chat data (requires non-null)
 * 
 * TRANSFORMATION CONCEPT: .map { it.data ?: throw IllegalStateException("Response is successful but chat is null") }
 */
object ResponseToChatMapper : Function<ApiResponse<Chat>, Chat> {
    /**
     * Extracts Chat from response or throws
     */
    override fun apply(it: ApiResponse<Chat>): Chat {
        // Only data is checked, not isSuccessful. Null data throws IllegalStateException even when
        // the response is unsuccessful.
        return it.data ?: throw IllegalStateException("Response is successful but chat is null")
    }
}
