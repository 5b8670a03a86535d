/*
 * Copies an emitted story into the story field with setTextInitialValue, skipping it when the text
 * already matches or the field has focus.
 */
package com.torvera.android.recipe.edit

import kotlinx.coroutines.flow.FlowCollector
import databinding.RecipeEditBinding

class StoryChangeCollector<T>(private val binding: RecipeEditBinding) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as String
        if (binding.storyEdit.text.toString() != value && !binding.storyEdit.hasFocus()) {
            binding.storyEdit.setTextInitialValue(value)
        }
    }
}
