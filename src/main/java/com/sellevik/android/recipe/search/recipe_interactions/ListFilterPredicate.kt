/*
 * Lets an API response of users through only when it reports success, so failed responses are
 * skipped.
 */
package com.sellevik.android.recipe.search.recipe_interactions

import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Predicate

object ListFilterPredicate : Predicate<ApiResponse<List<User>>> {
    override fun test(response: ApiResponse<List<User>>): Boolean {
        return response.isSuccessful
    }
}
