/*
 * Submits OnStoryFocusLost to the view model each time perform is called.
 */
package recipe.edit.components

import app.recipeedit.RecipeEditorEvent
import recipe.edit.RecipeEditComposeViewModel

class StepRedoAction(private val viewModel: RecipeEditComposeViewModel) {
    fun perform() {
        viewModel.submitViewEvent(RecipeEditorEvent.OnStoryFocusLost)
    }
}
