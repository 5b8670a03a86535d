/*
 * Submits OnTitleFocusLost to the view model each time perform is called.
 */
package recipe.edit.components

import app.recipeedit.RecipeEditorEvent
import recipe.edit.RecipeEditComposeViewModel

class StepUndoAction(private val viewModel: RecipeEditComposeViewModel) {
    fun perform() {
        viewModel.submitViewEvent(RecipeEditorEvent.OnTitleFocusLost)
    }
}
