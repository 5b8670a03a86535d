package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Function
import kotlin.Pair

/**
 * Chat Title Mapper
 * 
 * Pairs the first value with chat title (or empty if no data)
 * 
 * TRANSFORMATION CONCEPT: .map { (id, response) ->
 *     Pair(id, response.data?.title ?: "")
 * }
 */
object ChatTitleMapper : Function<Pair<Any, ApiResponse<Chat>>, Pair<Any, String>> {
    /**
     * Extracts chat title from response
     */
    override fun apply(pair: Pair<Any, ApiResponse<Chat>>): Pair<Any, String> {
        val (id, response) = pair
        // Null data gives an empty title. The first value passes through unchanged, and the
        // success flag is never read.
        val title = response.data?.title ?: ""
        return Pair(id, title)
    }
}
