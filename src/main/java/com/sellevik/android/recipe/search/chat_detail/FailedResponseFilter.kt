/*
 * RxJava predicate over a message paired with its API response, letting through only responses
 * that did not succeed, so the message travels together with its failure.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.ChatMessage
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Predicate

internal object FailedResponseFilter : Predicate<Pair<ChatMessage, ApiResponse<ChatMessage>>> {
    override fun test(it: Pair<ChatMessage, ApiResponse<ChatMessage>>): Boolean {
        return isFailedResponse(it)
    }

    /**
     * Only isSuccessful is read; neither the body nor the message is inspected.
     */
    fun isFailedResponse(it: Pair<ChatMessage, ApiResponse<ChatMessage>>): Boolean {
        val response = it.second
        return !response.isSuccessful
    }
}
