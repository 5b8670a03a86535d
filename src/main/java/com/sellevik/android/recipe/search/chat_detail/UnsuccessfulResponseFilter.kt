package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.ChatActionResult
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Predicate

/**
 * Unsuccessful Response Filter
 * 
 * Filters for API responses that are NOT successful
 * 
 * TRANSFORMATION CONCEPT: .filter { !it.isSuccessful }
 */
object UnsuccessfulResponseFilter : Predicate<ApiResponse<ChatActionResult>> {
    /**
     * Checks if a response is unsuccessful
     */
    override fun test(response: ApiResponse<ChatActionResult>): Boolean {
        // Passes only responses whose isSuccessful is false. The data field is not examined at
        // all.
        return !response.isSuccessful
    }
}
