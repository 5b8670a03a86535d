/*
 * Callable close step that calls activity.saveBeforeAction with the recipe and a block that calls
 * onDone. It then logs a SAVE_AND_CLOSE editor event.
 */
package com.sellevik.android.recipe.search.edit_recipe

import com.sellevik.android.recipe.search.ScreenTracker
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.puree.logs.RecipeEditorLog

private class SaveBeforeCloseAction(private val recipe: Recipe, private val activity: RecipeEditActivity, private val onDone: () -> Unit) : () -> Unit {
    override fun invoke() {
        save()
    }

    private fun save() {
        activity.saveBeforeAction(recipe) {
            onDone()
        }

        // Logged as soon as saveBeforeAction returns, whether or not its block has already run.
        ScreenTracker.track(RecipeEditorLog(recipe.id, RecipeEditorLog.Event.SAVE_AND_CLOSE))
    }
}
