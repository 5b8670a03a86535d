package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.RecipeInteraction
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Predicate

/**
 * Successful Non-Null List Filter
 * 
 * Filters for responses that are successful AND have data
 * 
 * TRANSFORMATION CONCEPT: .filter { it.isSuccessful && it.data != null }
 */
object SuccessfulNonNullListFilter : Predicate<ApiResponse<List<RecipeInteraction>>> {
    /**
     * Checks if response is successful and has non-null data
     */
    override fun test(it: ApiResponse<List<RecipeInteraction>>): Boolean {
        // Both conditions must hold so later steps can unwrap data without a null check. An empty
        // list still passes.
        return it.isSuccessful && it.data != null
    }
}
