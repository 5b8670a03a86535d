package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.RecipeInteraction
import io.reactivex.functions.Predicate

/**
 * Non-Empty List Filter
 * 
 * Filters for non-empty lists only
 * 
 * TRANSFORMATION CONCEPT: .filter { it.isNotEmpty() }
 */
object NonEmptyListFilter2 : Predicate<List<RecipeInteraction>> {
    /**
     * Checks if list has at least one element
     */
    override fun test(it: List<RecipeInteraction>): Boolean {
        // Drops empty lists so that taking the first element afterwards cannot go out of bounds.
        return it.isNotEmpty()
    }
}
