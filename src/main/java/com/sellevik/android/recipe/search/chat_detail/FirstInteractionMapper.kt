/*
 * Maps a list of recipe interactions to its first element.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.RecipeInteraction
import io.reactivex.functions.Function

internal object FirstInteractionMapper : Function<MutableList<RecipeInteraction>, RecipeInteraction> {
    override fun apply(it: MutableList<RecipeInteraction>): RecipeInteraction {
        return firstInteraction(it)
    }

    /**
     * Index 0 throws IndexOutOfBoundsException on an empty list, the case NonEmptyListFilter tests
     * for. Any later elements are discarded.
     */
    fun firstInteraction(it: MutableList<RecipeInteraction>): RecipeInteraction {
        return it[0]
    }
}
