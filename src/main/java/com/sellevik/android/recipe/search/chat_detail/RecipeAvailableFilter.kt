/*
 * RxJava predicate that passes a Chat exactly when its available flag is true.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.Chat
import io.reactivex.functions.Predicate

internal object RecipeAvailableFilter : Predicate<Chat> {
    override fun test(it: Chat): Boolean {
        return it.available
    }
}
