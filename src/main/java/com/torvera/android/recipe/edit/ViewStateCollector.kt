/*
 * Hands each emitted value, cast to the aliased MentionEvent type, to the fragment's
 * dispatchMentionEvent.
 */
package com.torvera.android.recipe.edit

import kotlinx.coroutines.flow.FlowCollector
import mentionevents.RecipeViewData as MentionEvent

class ViewStateCollector(
    private val recipeEditFragment: RecipeEditFragment
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value throws at the non-null assertion, and a value of another type throws at the
        // cast.
        val data = value as MentionEvent?
        RecipeEditFragment.dispatchMentionEvent(recipeEditFragment, data!!)
    }
}
