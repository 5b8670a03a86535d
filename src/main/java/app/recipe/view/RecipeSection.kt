/*
 * Lists the recipe sections, each tied to a string resource for its label.
 */
package app.recipe.view

import androidx.annotation.StringRes
import labels.SectionLabels

enum class RecipeSection(@StringRes private val label: Int) {
    TITLE(SectionLabels.title),
    INGREDIENTS(SectionLabels.ingredients),
    STEPS(SectionLabels.steps)
}
