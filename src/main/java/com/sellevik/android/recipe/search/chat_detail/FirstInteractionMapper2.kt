package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.RecipeInteraction
import io.reactivex.functions.Function

/**
 * First Interaction Mapper
 * 
 * Extracts the first interaction from a list
 * 
 * TRANSFORMATION CONCEPT: .map { interactions -> interactions[0] }
 */
object FirstInteractionMapper2 : Function<List<RecipeInteraction>, RecipeInteraction> {
    /**
     * Returns first element of the list
     */
    override fun apply(it: List<RecipeInteraction>): RecipeInteraction {
        // An empty list throws IndexOutOfBoundsException here. Any elements after the first are
        // discarded.
        return it[0]
    }
}
