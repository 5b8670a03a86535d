/*
 * Unwraps the list of recipe interactions from an API response.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.RecipeInteraction
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Function

internal object ResponseBodyExtractor : Function<ApiResponse<MutableList<RecipeInteraction>>, MutableList<RecipeInteraction>> {
    override fun apply(it: ApiResponse<MutableList<RecipeInteraction>>): MutableList<RecipeInteraction> {
        return unwrapBody(it)
    }

    /**
     * The !! after body() throws NullPointerException when the response has no body.
     * SuccessfulResponseFilter excludes that case, along with unsuccessful responses.
     */
    fun unwrapBody(it: ApiResponse<MutableList<RecipeInteraction>>): MutableList<RecipeInteraction> {
        return it.body()!!
    }
}
