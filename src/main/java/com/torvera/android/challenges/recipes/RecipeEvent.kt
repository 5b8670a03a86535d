/*
 * One recipe event: a click that carries the clicked recipe preview.
 */
package com.torvera.android.challenges.recipes

import com.torvera.android.entity.RecipePreview

internal sealed class RecipeEvent {
    data class OnRecipeClicked(val recipe: RecipePreview) : RecipeEvent()
}
