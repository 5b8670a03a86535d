/*
 * RxJava predicate that passes a Chat API response only when its body is non-null.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Predicate

internal object ResponseBodyPresentFilter : Predicate<ApiResponse<Chat>> {
    override fun test(it: ApiResponse<Chat>): Boolean {
        return hasBody(it)
    }

    /**
     * Success status is not checked here; a response counts if it carries a body, which
     * ResponseRecipeExtractor then reads.
     */
    fun hasBody(it: ApiResponse<Chat>): Boolean {
        return it.body != null
    }
}
