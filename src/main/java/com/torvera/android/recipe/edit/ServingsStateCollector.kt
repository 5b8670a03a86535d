/*
 * Mirrors each emitted servings state onto the servings field by copying its text, toggling the
 * counter and choosing the error or normal background from the highlighted flag.
 */
package com.torvera.android.recipe.edit

import androidx.core.content.ContextCompat
import state.ServingsState
import kotlinx.coroutines.flow.FlowCollector
import resources.EditTextBackgrounds
import databinding.RecipeEditBinding

class ServingsStateCollector<T>(private val binding: RecipeEditBinding) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as ServingsState
        // The text is overwritten only when it differs and the field lacks focus, so the user's
        // typing and cursor are left alone.
        if (binding.servingsEdit.text.toString() != value.text && !binding.servingsEdit.hasFocus()) {
            binding.servingsEdit.setText(value.text)
        }
        binding.servingsLayout.setCounterEnabled(value.counterEnabled)
        val background = if (value.highlighted) EditTextBackgrounds.error else EditTextBackgrounds.normal
        binding.servingsEdit.background = ContextCompat.getDrawable(binding.servingsEdit.context, background)
    }
}
