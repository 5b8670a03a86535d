/*
 * Unwraps the user list from an API response; data is expected to be non-null, as after
 * ListFilterPredicate.
 */
package com.sellevik.android.recipe.search.recipe_interactions

import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Function

object FriendsExtractor : Function<ApiResponse<List<User>>, List<User>> {
    override fun apply(response: ApiResponse<List<User>>): List<User> {
        return response.data!!
    }
}
