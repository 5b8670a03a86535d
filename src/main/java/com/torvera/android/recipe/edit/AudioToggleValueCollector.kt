/*
 * Mirrors each emitted mute flag onto the audio toggle button's selected state.
 */
package com.torvera.android.recipe.edit

import kotlinx.coroutines.flow.FlowCollector

class AudioToggleValueCollector(
    private val recipeEditFragment: RecipeEditFragment
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value throws at the non-null assertion and a non-Boolean value throws at the
        // cast, both before the button changes.
        val isMuted = value as Boolean?
        RecipeEditFragment.bindingOf(recipeEditFragment).audioToggleButton.isSelected = isMuted!!
    }
}
