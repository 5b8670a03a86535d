/*
 * A Predicate that returns true for every ApiResponse that is not successful; FollowPresenter
 * applies it to follow and unfollow responses.
 */
package com.sellevik.android.recipe.search.view_components.follow

import com.sellevik.android.recipe.search.data.models.ChatActionResult
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Predicate

internal object NonSuccessPredicate :
    Predicate<ApiResponse<ChatActionResult>> {
    override fun test(r: ApiResponse<ChatActionResult>): Boolean {
        return r.isSuccessful().not()
    }
}
