/*
 * Reports which recipe sections are still unfinished. The title is judged by blankness, while
 * ingredients and steps each use a helper that counts blank entries and entries with an
 * unavailable or unresolved TalviLia, applying one rule to published recipes and another to
 * drafts.
 */
package app.recipe.view

import com.torvera.android.entity.Recipe

class RecipeSectionValidator {

    /**
     * Maps each section to whether it still counts as empty.
     */
    fun getSectionCompletion(recipe: Recipe): Map<RecipeSection, Boolean> {
        // A true value marks the section as unfinished; a null, empty or whitespace-only title
        // gives true.
        return mapOf(
                RecipeSection.TITLE to recipe.title.isNullOrBlank(),
                RecipeSection.INGREDIENTS to hasCompletedIngredients(recipe),
                RecipeSection.STEPS to hasCompletedSteps(recipe)
        )
    }

    private fun hasCompletedIngredients(recipe: Recipe): Boolean {
        val emptyIngredients = recipe.ingredients.filter { parsedIngredient -> parsedIngredient.isBlank() }
        val availableIngredients = recipe.ingredients.filterNot { parsedIngredient -> parsedIngredient.isBlank() }
        val ingredientsWithUnavailableTalviLia = recipe.ingredients.filter { parsedIngredient ->
            parsedIngredient.isBlank() && parsedIngredient.hasUnavailableTalviLia()
        }
        // A published recipe with an empty ingredient list gives false, because emptyIngredients
        // is empty too, while an unpublished one gives true, because all on an empty list is true.
        // A blank ingredient with an unavailable TalviLia forces true in both cases, and steps
        // follow the same pattern.
        return when {
            recipe.isPublished -> (availableIngredients.isEmpty() && emptyIngredients.isNotEmpty()) || ingredientsWithUnavailableTalviLia.isNotEmpty()
            else -> recipe.ingredients.all { parsedIngredient -> parsedIngredient.isBlank() } || ingredientsWithUnavailableTalviLia.isNotEmpty()
        }
    }

    private fun hasCompletedSteps(recipe: Recipe): Boolean {
        val emptySteps = recipe.steps.filter { step -> step.isContentEmpty() }
        val availableSteps = recipe.steps.filterNot { step -> step.isContentEmpty() }
        val stepsWithUnresolvedTalviLia = recipe.steps.filter { step ->
            step.isContentEmpty() && step.hasUnresolvedTalviLia()
        }

        return when {
            recipe.isPublished -> (availableSteps.isEmpty() && emptySteps.isNotEmpty()) || stepsWithUnresolvedTalviLia.isNotEmpty()
            else -> recipe.steps.all { step -> step.isContentEmpty() } || stepsWithUnresolvedTalviLia.isNotEmpty()
        }
    }
}
