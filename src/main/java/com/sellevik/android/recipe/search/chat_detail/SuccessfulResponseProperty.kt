package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.http.ApiResponse

/**
 * Successful Response Property
 * 
 * Extracts the success property from an ApiResponse
 * 
 * TRANSFORMATION CONCEPT: .map { it.isSuccessful }
 */
object SuccessfulResponseProperty {
    /**
     * Checks if response is successful
     */
    operator fun <T> get(response: ApiResponse<T>): Boolean {
        // Declared as operator get, so call it with index syntax:
        // SuccessfulResponseProperty[response].
        return response.isSuccessful
    }
}
