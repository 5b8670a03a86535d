package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.ChatMessage
import com.sellevik.android.recipe.search.http.ApiResponse

/**
 * Message Page Loader
 * 
 * Default page source: emits a successful, empty message list for any page
 * 
 * TRANSFORMATION CONCEPT: pageNumber -> just(ApiResponse.success(emptyList()))
 */
object MessagePageLoader : (Int) -> io.reactivex.j<ApiResponse<List<ChatMessage>>> {
    /**
     * Returns an empty messages page, ignoring the page number
     */
    override fun invoke(p1: Int): io.reactivex.j<ApiResponse<List<ChatMessage>>> {
        // The page number is ignored, so every call builds a success response around an empty
        // message list.
        return io.reactivex.j.b(ApiResponse.success(emptyList()))
    }
}
