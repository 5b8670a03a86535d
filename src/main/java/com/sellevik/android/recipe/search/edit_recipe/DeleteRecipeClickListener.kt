/*
 * Dialog button handler that passes activity.confirmAction a block which finishes the activity and
 * posts a CloseSlidingMenuEvent. It then logs a DELETE editor event on every click, right after
 * confirmAction returns, whether or not that block has run.
 */
package com.sellevik.android.recipe.search.edit_recipe

import android.content.DialogInterface

import com.sellevik.android.recipe.search.ScreenTracker
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.events.CloseSlidingMenuEvent
import com.sellevik.android.recipe.search.events.EventBus
import com.sellevik.android.recipe.search.puree.logs.RecipeEditorLog

private class DeleteRecipeClickListener(private val recipe: Recipe, private val activity: RecipeEditActivity) : DialogInterface.OnClickListener {
    override fun onClick(pDialog: DialogInterface?, pWhich: Int) {
        activity.confirmAction {
            activity.finish()
            EventBus.instance.post(CloseSlidingMenuEvent())
        }

        ScreenTracker.track(RecipeEditorLog(recipe.id, RecipeEditorLog.Event.DELETE))
    }
}
