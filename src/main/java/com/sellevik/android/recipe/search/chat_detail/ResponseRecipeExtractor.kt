/*
 * Unwraps the Chat body from an API response.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Function

internal object ResponseRecipeExtractor : Function<ApiResponse<Chat>, Chat> {
    override fun apply(it: ApiResponse<Chat>): Chat {
        return unwrapRecipe(it)
    }

    /**
     * The !! operator throws NullPointerException for a null body, the case
     * ResponseBodyPresentFilter drops.
     */
    fun unwrapRecipe(it: ApiResponse<Chat>): Chat {
        return it.body!!
    }
}
