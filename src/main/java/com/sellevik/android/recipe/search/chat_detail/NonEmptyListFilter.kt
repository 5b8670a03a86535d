/*
 * RxJava predicate that drops empty recipe-interaction lists.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.RecipeInteraction
import io.reactivex.functions.Predicate

internal object NonEmptyListFilter : Predicate<MutableList<RecipeInteraction>> {
    override fun test(it: MutableList<RecipeInteraction>): Boolean {
        return isNotEmpty(it)
    }

    /**
     * Returns true for any list of size one or more, which is what FirstInteractionMapper needs
     * before it reads index 0.
     */
    fun isNotEmpty(it: MutableList<RecipeInteraction>): Boolean {
        return it.isNotEmpty()
    }
}
