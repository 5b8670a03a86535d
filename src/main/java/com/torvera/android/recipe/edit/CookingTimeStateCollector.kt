/*
 * Mirrors each emitted cooking-time state onto the cooking-time field by copying its text,
 * toggling the character counter and switching the background between error and normal drawables.
 */
package com.torvera.android.recipe.edit

import androidx.core.content.ContextCompat
import state.CookingTimeState
import kotlinx.coroutines.flow.FlowCollector
import resources.EditTextBackgrounds
import databinding.RecipeEditBinding

class CookingTimeStateCollector<T>(private val binding: RecipeEditBinding) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as CookingTimeState
        // Text is replaced only when it differs and the user is not editing, so the focused
        // field's cursor is not reset while typing.
        if (binding.cookingTimeEdit.text.toString() != value.text && !binding.cookingTimeEdit.hasFocus()) {
            binding.cookingTimeEdit.setText(value.text)
        }
        binding.cookingTimeLayout.setCounterEnabled(value.counterEnabled)
        val background = if (value.highlighted) EditTextBackgrounds.error else EditTextBackgrounds.normal
        binding.cookingTimeEdit.background = ContextCompat.getDrawable(binding.cookingTimeEdit.context, background)
    }
}
