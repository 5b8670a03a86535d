package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Predicate

/**
 * Chat Present Filter
 * 
 * Filters for API responses that have non-null chat data
 * 
 * TRANSFORMATION CONCEPT: .filter { it.data != null }
 */
object ChatPresentFilter : Predicate<ApiResponse<Chat>> {
    /**
     * Checks if chat response contains data
     */
    override fun test(it: ApiResponse<Chat>): Boolean {
        // Only presence of data is checked, so an unsuccessful response that still holds a chat
        // passes.
        return it.data != null
    }
}
