/*
 * Callable close step that logs a DISCARD_AND_CLOSE editor event first and then calls onDone. When
 * the activity has a pending draft, onDone is wrapped in the activity's confirmAction.
 */
package com.sellevik.android.recipe.search.edit_recipe

import com.sellevik.android.recipe.search.ScreenTracker
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.puree.logs.RecipeEditorLog

private class DiscardBeforeCloseAction(private val recipe: Recipe, private val activity: RecipeEditActivity, private val onDone: () -> Unit) : () -> Unit {
    override fun invoke() {
        discard()
    }

    private fun discard() {
        ScreenTracker.track(RecipeEditorLog(recipe.id, RecipeEditorLog.Event.DISCARD_AND_CLOSE))

        // Only a pending draft sends onDone through confirmAction; without one, onDone runs at
        // once.
        if (activity.isDraftPending) {
            activity.confirmAction {
                onDone()
            }
        } else {
            onDone()
        }
    }
}
