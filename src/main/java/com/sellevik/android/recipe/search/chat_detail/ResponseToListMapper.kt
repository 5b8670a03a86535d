package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.RecipeInteraction
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Function

/**
 * Response To List Mapper
 * 
 * Extracts data from successful API response
 * 
 * TRANSFORMATION CONCEPT: .map { response -> response.data!! }
 */
object ResponseToListMapper : Function<ApiResponse<List<RecipeInteraction>>, List<RecipeInteraction>> {
    /**
     * Extracts non-null list from response
     */
    override fun apply(it: ApiResponse<List<RecipeInteraction>>): List<RecipeInteraction> {
        // Null data throws NullPointerException here, so use this only after a check such as
        // SuccessfulNonNullListFilter.
        return it.data!!
    }
}
