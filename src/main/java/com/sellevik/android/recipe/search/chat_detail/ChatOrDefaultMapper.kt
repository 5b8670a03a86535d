package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Function
import kotlin.Pair

/**
 * Chat or Default Mapper
 * 
 * Pairs the first value with chat data, using default if data is null
 * 
 * TRANSFORMATION CONCEPT: .map { (id, response) ->
 *     Pair(id, response.data ?: Chat(""))
 * }
 */
object ChatOrDefaultMapper : Function<Pair<Any, ApiResponse<Chat>>, Pair<Any, Chat>> {
    /**
     * Extracts Chat or uses empty default
     */
    override fun apply(pair: Pair<Any, ApiResponse<Chat>>): Pair<Any, Chat> {
        val (id, response) = pair
        // The success flag is not read, so any response with null data, failed or not, gets the
        // Chat("") default.
        val chat = response.data ?: Chat("")
        return Pair(id, chat)
    }
}
