package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.User
import io.reactivex.functions.Predicate

/**
 * Active User Filter
 *
 * Filters out blocked users, passes only active (non-blocked) users
 *
 * TRANSFORMATION CONCEPT: .filter { !it.isBlocked }
 */
object ActiveUserFilter : Predicate<User> {
    /**
     * Checks if a user is NOT blocked
     */
    override fun test(user: User): Boolean {
        // Keeps a user only when isBlocked is false, so blocked users are dropped.
        return !user.isBlocked
    }
}
