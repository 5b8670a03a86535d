/*
 * RxJava predicate that passes a recipe-interaction list response only when it succeeded and
 * carries a body.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.RecipeInteraction
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Predicate

internal object SuccessfulResponseFilter : Predicate<ApiResponse<MutableList<RecipeInteraction>>> {
    override fun test(it: ApiResponse<MutableList<RecipeInteraction>>): Boolean {
        return hasSuccessfulBody(it)
    }

    /**
     * Both checks must hold before ResponseBodyExtractor's body()!! runs. A body holding an empty
     * list still passes here; NonEmptyListFilter tests for that.
     */
    fun hasSuccessfulBody(it: ApiResponse<MutableList<RecipeInteraction>>): Boolean {
        return it.isSuccessful && it.body() != null
    }
}
