package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Predicate

/**
 * Successful Response Filter
 * 
 * Filters for API responses that ARE successful
 * 
 * TRANSFORMATION CONCEPT: .filter { it.isSuccessful }
 */
object SuccessfulResponseFilter2 : Predicate<ApiResponse<Chat>> {
    /**
     * Checks if a response is successful
     */
    override fun test(response: ApiResponse<Chat>): Boolean {
        // Data is not checked, so a passing successful response can still hold null data.
        return response.isSuccessful
    }
}
