/*
 * Shows an emitted geolocation as the recipe-origin label and switches the two buttons, so delete
 * is visible while a label is shown and the action button is visible otherwise.
 */
package com.torvera.android.recipe.edit

import android.view.View
import com.torvera.android.entity.Geolocation
import kotlinx.coroutines.flow.FlowCollector
import resources.StringIds
import databinding.RecipeOriginLayoutBinding

class RecipeOriginStateCollector<T>(
    private val binding: RecipeOriginLayoutBinding,
    private val fragment: RecipeEditFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Geolocation
        if (binding.recipeOriginTextView.text.toString() != value.name) {
            // A null or empty name blanks the label. Any other name is inserted into the
            // recipeOrigin format string.
            binding.recipeOriginTextView.text = if (!value.name.isNullOrEmpty()) {
                fragment.getString(StringIds.recipeOrigin, value.name)
            } else {
                ""
            }
        }
        // Both visibilities are read from the label just set rather than from value, so they
        // follow what the text view actually shows.
        binding.recipeOriginDeleteImageButton.visibility = if (binding.recipeOriginTextView.text.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The action button is only offered while no origin is shown.
        binding.recipeOriginActionImageButton.visibility = if (binding.recipeOriginTextView.text.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
