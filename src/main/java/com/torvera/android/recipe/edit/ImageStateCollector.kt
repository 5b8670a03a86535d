/*
 * Passes each emitted Image to the edit layout's image editor, along with both delete callbacks
 * and the fragment's image loader.
 */
package com.torvera.android.recipe.edit

import com.torvera.android.entity.Image
import kotlinx.coroutines.flow.FlowCollector

class ImageStateCollector<T>(private val fragment: RecipeEditFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Image
        fragment.binding.viewIncludeRecipeEditLayout.imageViewEditor.setImage(
            value,
            ImageDeleteAction(fragment),
            RecipeOriginDeleteAction(fragment),
            fragment.imageLoader
        )
    }
}
